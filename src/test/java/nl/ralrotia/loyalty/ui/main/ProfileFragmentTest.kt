/*
 * Robolectric tests of the profile screen and what it opens: the photo and logout, editing the
 * profile in a WebView, changing the password and deleting the account. Every test reaches the
 * profile from More. Each checks the views and the LoyaltyServer's stored data, such as the logo,
 * tokens, password hash and delete requests. The camera, the permission answer and WebView errors
 * are played by the test through Robolectric shadows and direct calls, not by real components.
 */
package nl.ralrotia.loyalty.ui.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.provider.MediaStore
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient.ERROR_CONNECT
import android.widget.ImageView
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AlertDialog
import java.io.FileOutputStream
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.api.buildAuthQuery
import nl.ralrotia.loyalty.api.buildLoginUrl
import nl.ralrotia.loyalty.api.buildLogoutUrl
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.ui.MoreArea
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

        // the camera permission asked, then the camera app; a second tap while the request is open
        // is answered at once, with nothing
        area.install(MediaStore.ACTION_IMAGE_CAPTURE)
        area.click(R.id.photo)
        // Both taps come before any answer to the permission request, so exactly one request is
        // expected to be pending afterwards.
        area.click(R.id.photo)
        // lastRequestedPermission gives the requested permissions and the request code, both
        // needed to answer the request the way the system would.
        val asked = shadowOf(area.main).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0])
        // The grant is made on the application's shadow first, so later permission checks see it.
        // The IntArray of zeros passed next equals PERMISSION_GRANTED for every permission.
        shadowOf(area.app).grantPermissions(*asked.requestedPermissions)
        area.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // nextStartedActivityForResult keeps the camera intent with its request code;
        // receiveResult later needs that intent to route the result back.
        val camera = shadowOf(area.main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The test writes a 40 by 30 JPEG at quality 90 to photoPath itself, doing the camera
        // app's part before the result is delivered.
        FileOutputStream(profile.photoPath).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // the screen rotates while the camera runs: the rebuilt screen reads the camera's file
        area.recreate()
        // takeIf demands a new fragment instance after recreate. If the old one were returned the
        // value is null and the equality fails, so this checks that photoPath survives the
        // rebuild.
        assertEquals(profile.photoPath, (area.screen() as ProfileFragment).takeIf { it !== profile }?.photoPath)
        // The drawable before the photo arrives is kept to detect the change later.
        val initials = area.waitFor { area.view<ImageView>(R.id.photo).drawable }
        // RESULT_OK is delivered with no data Intent, so the photo can only come from the file at
        // photoPath.
        shadowOf(area.main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The server's Logo is polled until it exists and is not JSON null, meaning the photo was
        // uploaded.
        area.waitFor { area.server.customer("C-1").get("Logo")?.takeIf { !it.isJsonNull } }
        area.waitFor { area.view<ImageView>(R.id.photo).drawable.takeIf { it != initials } }

        area.click(R.id.logout)
        area.waitFor { shadowOf(area.main).nextStartedActivity?.component?.takeIf { it.className == LoginActivity::class.java.name } }
        // Logout is expected to remove every token of customer C-1 on the server and, below, the
        // stored email in the local database.
        assertEquals(0, area.server.customer("C-1").getAsJsonArray("Tokens").size())
        assertNull(runBlocking { profile.viewModel.userDao.getEmail() })
    }

    @Test
    fun editProfilePostsTheLoginFormAndOffersToLeaveOnAnError() {
        area.click(R.id.profile)
        area.click(R.id.editProfile)
        val edit = area.screen() as EditProfileFragment
        val web = edit.requireView() as WebView
        // The WebView's first load is the logout URL built from the screen's persistenceService.
        assertEquals(buildLogoutUrl(edit.persistenceService), shadowOf(web).lastLoadedUrl)
        // the page that the posted form opens: the customer's profile
        val page = URL(buildLoginUrl(edit.persistenceService)).openConnection() as HttpURLConnection
        page.doOutput = true
        // waitFor holds until edit.uiLogin is available, and its auth query becomes the request
        // body.
        page.outputStream.write(buildAuthQuery(area.waitFor { edit.uiLogin }).toByteArray())
        // The returned page must carry the customer's first name as an input value, showing the
        // posted login led to the profile.
        assertTrue("value=\"Anna\"" in page.inputStream.reader().readText())

        // fail builds a WebResourceRequest with a dynamic Proxy: isForMainFrame answers the given
        // flag, and any other method answers the login Uri. It then calls the client's
        // onReceivedError with a connect error.
        fun fail(page: Boolean) = shadowOf(web).webViewClient.onReceivedError(web, Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(WebResourceRequest::class.java)) { _, method, _ -> if (method.name == "isForMainFrame") page else Uri.parse(buildLoginUrl(edit.persistenceService)) }
            as WebResourceRequest, object : WebResourceError() {
                override fun getErrorCode() = ERROR_CONNECT
                override fun getDescription() = "refused"
            })
        // a part of the page that fails (an image) shows no error; the page itself does
        val dialogs = ShadowDialog.getShownDialogs().size
        fail(false)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        fail(true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        area.idle()
        assertEquals(ProfileFragment::class.java, area.screen().javaClass)
    }

    /**
     * type writes into the EditText inside a TextInputLayout; the !! fails if the layout holds
     * none.
     */
    private fun type(id: Int, text: String) = area.view<TextInputLayout>(id).editText!!.setText(text)

    @Test
    fun changePasswordChecksTheFieldsAndSendsTheNewOne() {
        area.click(R.id.profile)
        area.click(R.id.editPassword)
        // A wrong old password, a short new one and a repeat that differs should each set an error
        // on its own field.
        type(R.id.oldPassword, "wrong")
        type(R.id.newPassword, "short")
        type(R.id.repeatNewPassword, "other")
        area.click(R.id.save)
        assertEquals(listOf(true, true, true), listOf(R.id.oldPassword, R.id.newPassword, R.id.repeatNewPassword)
            .map { !area.view<TextInputLayout>(it).error.isNullOrEmpty() })
        type(R.id.oldPassword, "bread2024")
        type(R.id.newPassword, "sourdough")
        type(R.id.repeatNewPassword, "sourdough")
        area.click(R.id.save)
        // The as? cast gives null while another screen shows, so waitFor keeps polling until the
        // profile screen returns.
        area.waitFor { (area.screen() as? ProfileFragment) }
        // The server keeps hashAppKey of the password, so the test compares hashes, not the typed
        // text.
        assertEquals(hashAppKey("sourdough"), area.server.customer("C-1").get("SHA2Pass").asString)

        area.click(R.id.editPassword)
        // The reset link on the change password screen is expected to start ResetPasswordActivity.
        area.click(R.id.resetPassword)
        assertEquals(ResetPasswordActivity::class.java.name, shadowOf(area.main).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAccountChecksThePasswordAndLogsOutWhenRequested() {
        area.click(R.id.profile)
        area.click(R.id.delete_account)
        type(R.id.confirmPassword, "wrong")
        area.click(R.id.deleteAccount)
        // A wrong confirmation password only shows the warning.
        assertEquals(View.VISIBLE, area.view<View>(R.id.invalidPasswordWarning).visibility)
        type(R.id.confirmPassword, "bread2024")
        area.click(R.id.deleteAccount)
        // With the right password the server records C-1 among its delete requests, and closing
        // the confirmation dialog then leads to LoginActivity.
        area.waitFor { area.server.deleteRequests.takeIf { "C-1" in it } }
        area.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.closeButton)!!.performClick()
        area.waitFor { shadowOf(area.main).nextStartedActivity?.component?.takeIf { it.className == LoginActivity::class.java.name } }
    }
}
