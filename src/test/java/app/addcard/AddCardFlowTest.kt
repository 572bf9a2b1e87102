/*
 * Robolectric tests that run the add-card sheet against a LoyaltyServer started on a free local
 * port for each test. logIn builds the server from the JSON seed file, optionally edited, and
 * writes its URL into the app's project_variant preference. It then logs in through LoginActivity
 * and starts MainActivity with the intent that login started. shown and message read the sheet's
 * current child fragment and the top message dialog. The server answers on other threads, so
 * results are polled with waitFor, which idles the main looper until a value appears or thirty
 * seconds pass.
 */
package app.addcard

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.MessageDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import java.io.FileReader
import java.time.Duration
import loyaltyserver.LoyaltyServer
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.newcard.AddCardDialog
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The add-card sheet as the main screen's card button opens it, against the stand-in server:
 * each test logs in on the login screen and follows the sheet's screens by clicking their views.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardFlowTest {
    /**
     * Set by logIn, which every test calls first, and shut down by stop after each test.
     */
    private lateinit var server: LoyaltyServer
    private lateinit var main: MainActivity

    @After
    fun stop() = server.stop()

    @Test
    fun withoutCardsInTheProjectTheCardButtonSaysTryAgain() {
        // The edit sets NoCustomerCards to 1 in the seed's project login before the server starts.
        // The card button then shows the try-again message and adds no sheet.
        logIn("carla@example.com", "oven-fresh", validated = true) { it.getAsJsonObject("project").getAsJsonObject("login").addProperty("NoCustomerCards", 1) }
        main.findViewById<View>(R.id.fab)!!.performClick()
        idle()
        assertEquals(main.getString(R.string.card_try_again), message())
        assertNull(main.supportFragmentManager.findFragmentByTag("AddCardDialog"))
    }

    @Test
    fun emailValidationAsksTheServerAndResendsTheMail() {
        logIn("carla@example.com", "oven-fresh")
        // Without validated the address stays unvalidated on the server, so the sheet opens on
        // EmailValidateFragment.
        val screen = openSheet() as EmailValidateFragment
        screen.requireView().findViewById<View>(R.id.recheck)!!.performClick()
        assertEquals(main.getString(R.string.email_not_validated), waitFor { message() })
        screen.requireView().findViewById<View>(R.id.resend)!!.performClick()
        // takeIf ignores the earlier not-validated dialog, which may still be the latest, so
        // polling goes on until the resend answer shows.
        assertEquals(main.getString(R.string.email_sent), waitFor { message().takeIf { it != main.getString(R.string.email_not_validated) } })
        // The last mail the server recorded must be a validate mail to the login address.
        assertEquals("validate carla@example.com", server.mails.last().let { "${it["Type"].asString} ${it["To"].asString}" })
        server.validateEmail("carla@example.com")
        screen.requireView().findViewById<View>(R.id.recheck)!!.performClick()
        waitFor { shown() as? QuestionCardFragment }
    }

    @Test
    fun noCardLinksADigitalCardAndShowsIt() {
        logIn("carla@example.com", "oven-fresh", validated = true)
        (openSheet() as QuestionCardFragment).requireView().findViewById<View>(R.id.no)!!.performClick()
        val code = waitFor { shown() as? AddCardCodeFragment }
        // The barcode is drawn by a child fragment added later, so its view is awaited before
        // barcode() asserts on it.
        waitFor { code.childFragmentManager.findFragmentById(R.id.barcodeContainer)?.view }
        assertEquals("12100131", barcode(code))
        // Uses the app's own BarcodeFormat, fully qualified because the ZXing one is imported
        // under the same name.
        assertNotNull(code.getCardViewModel().barcodeCache.get(app.auth.BarcodeFormat.QR_CODE))
    }

    @Test
    fun noCardWithoutDigitalCardsAsksToContactSupport() {
        // DigitalCards set to 0 makes the no answer end in the contact-support dialog instead of a
        // card code.
        logIn("carla@example.com", "oven-fresh", validated = true) { it.getAsJsonObject("project").getAsJsonObject("login").addProperty("DigitalCards", 0) }
        (openSheet() as QuestionCardFragment).requireView().findViewById<View>(R.id.no)!!.performClick()
        idle()
        assertEquals(main.getString(R.string.contact_support_center), message())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("AddCardDialog"))
    }

    @Test
    fun aScannedCardIsLinkedAndAnUnknownOneScannedAgain() {
        logIn("carla@example.com", "oven-fresh", validated = true)
        (openSheet() as QuestionCardFragment).requireView().findViewById<View>(R.id.yes)!!.performClick()
        idle()
        val scan = shown() as ScanCardFragment
        // Granting the camera lets the scanner start decoding, which scan() needs for its
        // callback.
        allowCamera(scan, PackageManager.PERMISSION_GRANTED)
        val camera = scan.requireView().findViewById<BarcodeView>(R.id.barcodeView)!!
        // An unknown number brings the card-not-found dialog; after confirming it, the same camera
        // view scans again.
        scan(camera, "9999 0000")
        assertEquals(main.getString(R.string.card_not_found), waitFor { message() })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        // The dash does not reach the stored number: 12000002-17 is kept as 1200000217.
        scan(camera, "12000002-17")
        waitFor { shown() as? AddedCardFragment }
        assertEquals("1200000217", main.persistenceService.cardNumber)
    }

    @Test
    fun aRefusedCameraIsExplained() {
        logIn("carla@example.com", "oven-fresh", validated = true)
        (openSheet() as QuestionCardFragment).requireView().findViewById<View>(R.id.yes)!!.performClick()
        idle()
        // When the permission is denied, the scanner explains it; the dialog is checked right
        // after allowCamera's idle.
        allowCamera(shown() as ScanCardFragment, PackageManager.PERMISSION_DENIED)
        assertEquals(main.getString(R.string.camera_permission_explanation), message())
    }

    @Test
    fun aTypedCardIsLinkedAndLeadsToTheCardCode() {
        logIn("carla@example.com", "oven-fresh", validated = true)
        (openSheet() as QuestionCardFragment).requireView().findViewById<View>(R.id.yes)!!.performClick()
        idle()
        // scanManually switches the sheet to ManualCardFragment, and the camera request stays
        // unanswered in this test.
        shown()!!.requireView().findViewById<View>(R.id.scanManually)!!.performClick()
        idle()
        val form = (shown() as ManualCardFragment).requireView()
        val number = form.findViewById<TextInputLayout>(R.id.number)!!
        val code = form.findViewById<TextInputLayout>(R.id.code)!!
        // Empty fields are refused locally with field_required on both layouts, so they are
        // checked at once without polling.
        form.findViewById<View>(R.id.cardLink)!!.performClick()
        assertEquals(main.getString(R.string.field_required), number.error.toString())
        assertEquals(main.getString(R.string.field_required), code.error.toString())
        // A known number with code 99 is refused as not found; code 17 then links the card.
        number.editText!!.setText("12000002")
        code.editText!!.setText("99")
        form.findViewById<View>(R.id.cardLink)!!.performClick()
        assertEquals(main.getString(R.string.card_not_found), waitFor { message() })
        code.editText!!.setText("17")
        form.findViewById<View>(R.id.cardLink)!!.performClick()
        waitFor { shown() as? AddedCardFragment }!!.requireView().findViewById<View>(R.id.confirm)!!.performClick()
        val card = waitFor { shown() as? AddCardCodeFragment }
        waitFor { card.childFragmentManager.findFragmentById(R.id.barcodeContainer)?.view }
        // The caption joins the typed number and code: 12000002 and 17 give 1200000217.
        assertEquals("1200000217", barcode(card))
    }

    @Test
    fun theCardCodeTabsShowTheCardAndTheChosenTabIsKept() {
        logIn("anna@example.com", "bread2024")
        var card = openSheet() as AddCardCodeFragment
        val tabs = card.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals("1200000142", barcode(card))
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals("1200000142", barcode(card))
        (main.supportFragmentManager.findFragmentByTag("AddCardDialog") as AddCardDialog).dismiss()
        idle()
        // Reopening builds a new fragment. Tab 1 must still be selected, and its barcode child
        // gets QR_CODE as its format argument.
        card = openSheet() as AddCardCodeFragment
        assertEquals(1, card.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.selectedTabPosition)
        assertEquals("QR_CODE", card.childFragmentManager.findFragmentById(R.id.barcodeContainer)!!.requireArguments().getString("format"))
    }

    /** Starts the stand-in (its seed changed by edit), logs in on the login screen and opens the main screen. */
    private fun logIn(email: String, password: String, validated: Boolean = false, edit: (JsonObject) -> Unit = {}) {
        server = LoyaltyServer(JsonParser.parseReader(FileReader("stubs/loyalty-seed.json")).asJsonObject.also(edit))
        // Validating before login lets the sheet skip the email validation screen.
        if (validated) server.validateEmail(email)
        val app = RuntimeEnvironment.getApplication()
        // start(0) binds a free port and returns it, and the URL is committed to project_variant
        // before LoginActivity starts.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email)!!.editText!!.setText(email)
        login.findViewById<TextInputLayout>(R.id.password)!!.editText!!.setText(password)
        login.findViewById<View>(R.id.login)!!.performClick()
        // MainActivity is built from the intent LoginActivity started, polled for because login
        // completes on server threads.
        main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(login).nextStartedActivity }).setup().get()
        waitFor { main.warningVisible }
    }

    /** Clicks the main screen's card button and gives the sheet's first screen. */
    private fun openSheet(): Fragment? {
        main.findViewById<View>(R.id.fab)!!.performClick()
        idle()
        return shown()
    }

    /** The screen in the add-card sheet. */
    private fun shown(): Fragment? = (main.supportFragmentManager.findFragmentByTag("AddCardDialog") as AddCardDialog?)
        ?.childFragmentManager?.findFragmentById(R.id.addCardContainer)

    /** The message of the dialog on top, if one shows. */
    private fun message(): String? = (ShadowDialog.getLatestDialog() as? MessageDialog)?.takeIf { it.isShowing }?.binding?.message?.text?.toString()

    /** The caption under the card code's barcode, once its image is drawn. */
    private fun barcode(card: AddCardCodeFragment): String {
        // requireView and the !! fail the test when the barcode fragment or its view is missing,
        // which is why callers wait for it first.
        val view = card.childFragmentManager.findFragmentById(R.id.barcodeContainer)!!.requireView()
        assertNotNull(view.findViewById<ImageView>(R.id.image)!!.drawable)
        return view.findViewById<TextView>(R.id.text)!!.text.toString()
    }

    /** Answers the scanner's camera permission request. */
    private fun allowCamera(scan: ScanCardFragment, result: Int) {
        // The last permission request the shadow recorded must ask for the camera only.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The grant is recorded on the application before the result is delivered, so a later
        // permission check sees it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    /** A barcode the camera decoded, handed to the callback that the scanner gave its BarcodeView. */
    private fun scan(camera: BarcodeView, text: String) {
        // Reads BarcodeView's private callback field by reflection; null fails with the message
        // that the scanner is decoding.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback?
        assertNotNull("the scanner is decoding", callback)
        // The callback was captured before stopDecoding; it is then called directly with a
        // CODE_128 result carrying the text.
        camera.stopDecoding()
        callback!!.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.CODE_128), null))
        idle()
    }

    private fun idle() {
        // Runs main-looper tasks due within the next 50 ms, then sleeps 20 ms so server threads
        // can answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /** Runs the main looper until f gives a value (the server answers on other threads). */
    private fun <T> waitFor(f: () -> T?): T {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            idle()
            // Any non-null value ends the wait and is returned; null keeps polling.
            f()?.let { return it }
        }
        throw AssertionError("timed out")
    }
}
