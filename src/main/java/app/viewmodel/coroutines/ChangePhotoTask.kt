/*
 * Turns a photo into a square Base64 JPEG, uploads it as the user's logo, and then stores the same
 * string locally. The image work runs on Dispatchers.Default. The upload and the local update
 * follow in that order, so the local copy changes only after updateLogo returns. ChangePhotoTask
 * wraps the function for callers that start a block taking a scope.
 */
package app.viewmodel.coroutines

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.api.EditLogoRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun changePhotoTask(vm: UserViewModel, photo: Bitmap) {
    // Scale so the shorter side is 600 px, crop a centred square and encode it as a Base64 JPEG
    val encodedImage = withContext(Dispatchers.Default) {
        val maxSize = 600

        // An image whose longer side is under 600 px keeps its size. For example, 1200x800 gets
        // factor 800/600 ≈ 1.333 and becomes 900x600.
        val resizedBitmap = if (max(photo.width, photo.height) >= maxSize) {
            if (photo.width >= photo.height) {
                val factor = photo.height / maxSize.toFloat()
                Bitmap.createScaledBitmap(photo, (photo.width / factor).toInt(), maxSize, false)
            } else {
                val factor = photo.width / maxSize.toFloat()
                Bitmap.createScaledBitmap(photo, maxSize, (photo.height / factor).toInt(), false)
            }
        } else photo

        // Crops the centre square, whose side is the shorter dimension. For 900x600, the left edge
        // is 450 - 300 = 150.
        val finalBitmap = if (resizedBitmap.width >= resizedBitmap.height)
            Bitmap.createBitmap(
                resizedBitmap,
                resizedBitmap.width / 2 - resizedBitmap.height / 2,
                0,
                resizedBitmap.height,
                resizedBitmap.height
            )
        else Bitmap.createBitmap(
            resizedBitmap,
            0,
            resizedBitmap.height / 2 - resizedBitmap.width / 2,
            resizedBitmap.width,
            resizedBitmap.width
        )
        val baos = ByteArrayOutputStream()
        // JPEG quality 60 on the 0–100 scale that Bitmap.compress takes.
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
        val imageBytes = baos.toByteArray()
        Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }
    // Throws if no e-mail is stored, after the image has already been encoded, so nothing is
    // uploaded or saved.
    val email = vm.userDao.getEmail()!!

    vm.userService.updateLogo(
        EditLogoRequest(
            email,
            EditLogoRequest.Companion.Update(
                encodedImage
            ),
            vm.persistence.getIso3Language()
        )
    )
    vm.userDao.updatePhoto(encodedImage)
}

/** The task the profile screen starts with the camera's photo (changePhotoTask). */
class ChangePhotoTask(private val vm: UserViewModel, private val photo: Bitmap, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = changePhotoTask(vm, photo)
}
