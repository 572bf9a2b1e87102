/*
 * One click listener serves three profile buttons, and the handler value fixed at construction
 * picks the action. Values 0 and 1 navigate by action id through the fragment's nav controller.
 * Every other value starts photo taking: it first checks the camera and storage read permissions
 * and asks for whichever are missing. The fragment's takePhoto runs only when both are already
 * granted; otherwise the permission result callback takes over.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.main.ProfileFragment

/**
 * Handler 0 opens profile editing, 1 account deletion, any other value takes a photo.
 */
class ProfileEditClickListener(
    private val fragment: ProfileFragment,
    private val handler: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (handler) {
            // findNavController throws IllegalStateException when the fragment has no
            // NavHostFragment above it. navigate throws IllegalArgumentException when the action
            // is not reachable from the current destination.
            0 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.action_edit_profile)
            1 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.action_delete_account)
            else -> {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                val activity = fragment.requireActivity()
                // checkSelfPermission only reads the current grant state and never shows a prompt.
                val hasCamera =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED
                val hasReadStorage =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED

                //Gather the permissions that are still missing
                val permissions = ArrayList<String>()
                // Only missing permissions are collected, so the request asks for nothing already
                // granted.
                if (!hasCamera) permissions.add(Manifest.permission.CAMERA)
                if (!hasReadStorage) permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)

                //If all permissions are granted take a photo.
                //Else request the missing permissions.
                if (hasCamera && hasReadStorage)
                    fragment.takePhoto()
                else {
                    // Request code 2 must match the one checked in the permission result callback.
                    fragment.requestPermissions(
                        permissions.toTypedArray(),
                        2)
                }
            }
        }
    }

}
