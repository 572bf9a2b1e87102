package nl.ralrotia.loyalty.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.MoreArea
import nl.ralrotia.loyalty.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val area = MoreArea()

    @After
    fun tearDown() = area.stop()

    @Test
    fun showsTheCustomerTakesAPhotoAndLogsOut() {
        area.click(R.id.profile)
        val profile = area.screen() as ProfileFragment
        assertEquals("Anna de Vries", area.view<TextView>(R.id.userName).text)
        assertEquals("Bakkerstraat 1\n3511 AB Utrecht\nNL", area.view<TextView>(R.id.address).text.toString())
        val initials = area.waitFor { area.view<ImageView>(R.id.photo).drawable }

        // the camera permission asked, then the camera app
        shadowOf(area.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        area.click(R.id.photo)
        val asked = shadowOf(area.main).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0])
        shadowOf(area.app).grantPermissions(*asked.requestedPermissions)
        area.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val camera = shadowOf(area.main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        FileOutputStream(profile.photoPath).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(area.main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        area.waitFor { area.server.customer("C-1").get("Logo")?.takeIf { !it.isJsonNull } }
        area.waitFor { area.view<ImageView>(R.id.photo).drawable.takeIf { it != initials } }

        area.click(R.id.logout)
        area.waitFor { shadowOf(area.main).nextStartedActivity?.component?.takeIf { it.className == LoginActivity::class.java.name } }
        assertEquals(0, area.server.customer("C-1").getAsJsonArray("Tokens").size())
        assertNull(runBlocking { profile.viewModel.accountStore.getEmail() })
    }
}
