/*
 * Tests the login, registration, password reset, privacy link and server settings screens, each
 * against a LoyaltyServer started on the seed file. serve starts a server on a free port and
 * writes its URL into the default preferences, which the screens read; each test calls it before
 * opening a screen. The Activity extensions fill TextInputLayouts and follow started activities.
 * dialog waits for the app's MessageDialog so assertions read its title and message as one string.
 */
package nl.ralrotia.loyalty.ui.login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.di.MessageDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import java.io.File
import loyaltyserver.LoyaltyServer
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.ChangeProjectSettingsActivity
import nl.ralrotia.loyalty.ui.main.MainActivity
import nl.ralrotia.loyalty.ui.idle
import nl.ralrotia.loyalty.ui.open
import nl.ralrotia.loyalty.ui.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The account screens as the app starts them, against the stand-in server (AppStartTest logs in). */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
    /**
     * The seed is parsed per test instance, so a test that edits it before serve changes only its
     * own server.
     */
    private val seed = JsonParser.parseString(File("stubs/loyalty-seed.json").readText()).asJsonObject
    private lateinit var server: LoyaltyServer

    /** Starts the server on the seed and points the app at it under the given host. */
    private fun serve(host: String = "localhost"): Int {
        server = LoyaltyServer(seed)
        val port = server.start(0)
        // The host is a parameter so a test can start the app on a host name that never resolves.
        prefs.edit().putString("project_variant", "http://$host:$port/api/").commit()
        return port
    }

    /**
     * server is lateinit, so every test must call serve or this teardown fails on an uninitialized
     * property.
     */
    @After
    fun stop() = server.stop()

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    private fun Activity.field(id: Int) = view<TextInputLayout>(id)
    private fun Activity.type(id: Int, text: String) = field(id).editText!!.setText(text)
    private fun Activity.click(id: Int) = view<View>(id).performClick()
    /**
     * Waits for the activity this one started, opens it and returns it.
     */
    private fun Activity.next(): Activity = open(waitFor { shadowOf(this).nextStartedActivity })
    /**
     * Polling continues while the latest dialog is of another class (as? yields null) or is no
     * longer showing.
     */
    private fun dialog() = waitFor { (ShadowDialog.getLatestDialog() as? MessageDialog)?.takeIf { it.isShowing } }
    private fun MessageDialog.text() = "${binding.title.text}: ${binding.message.text}"
    /**
     * Opens the launcher activity and then the screen it starts, which is where the app lands on
     * start.
     */
    private fun launch() = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).next()
    /** The e-mail fields' keyboard: text, for e-mail addresses. */
    private val EMAIL_INPUT = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    @Test
    fun loginShowsTheServersErrorAndChecksTheEmailBeforeSending() {
        serve()
        val login = open(Intent(app, LoginActivity::class.java))
        assertEquals(EMAIL_INPUT, login.field(R.id.email).editText!!.inputType)
        login.type(R.id.email, "anna@example.com")
        login.type(R.id.password, "wrong")
        login.click(R.id.login)
        val error = dialog()
        assertEquals("Error: Wrong e-mail address or password", error.text())
        error.dismiss()
        // Both inputs fail in the app itself: an incomplete address gets the validation message
        // and an empty one gets the required-field message.
        for ((email, message) in listOf("anna@" to R.string.email_validation_failed, "" to R.string.field_required)) {
            login.type(R.id.email, email)
            login.click(R.id.login)
            assertEquals(login.getString(message), login.field(R.id.email).error)
        }
        // no loading dialog, no request: the error dialog is still the latest one
        assertEquals(error, ShadowDialog.getLatestDialog())
    }

    @Test
    fun loginOnAPathTheServerDoesNotServeIsReportedWithoutACrash() {
        // the server's error page there is HTML, not the API's JSON
        prefs.edit().putString("project_variant", "http://localhost:${serve()}/nothing/").commit()
        // Exceptions that escape on any thread are collected instead of ending the run, so a crash
        // from reading the HTML answer would land in crashes.
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        val login = open(Intent(app, LoginActivity::class.java))
        login.type(R.id.email, "anna@example.com")
        login.type(R.id.password, "bread2024")
        login.click(R.id.login)
        // The error logged under ErrorReporter marks that the failed login has been handled.
        waitFor { ShadowLog.getLogsForTag("ErrorReporter").firstOrNull() }
        // The previous handler is restored before asserting, so later tests keep the usual crash
        // behaviour.
        Thread.setDefaultUncaughtExceptionHandler(before)
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun loginShowsAStoredErrorOnceAndNoRegisterLinkWhenTheStyleForbidsIt() {
        // The seed is edited before serve, so the server serves the style with this flag set.
        seed.getAsJsonObject("project").getAsJsonObject("style").addProperty("NoSelfRegistration", 1)
        serve()
        // The stored error must show once on launch; reopening the login screen below shows no new
        // dialog.
        prefs.edit().putString("error", "Your session has expired").commit()
        val login = launch()
        val error = dialog()
        assertEquals("Error: Your session has expired", error.text())
        error.binding.confirmButton.performClick()
        assertEquals(View.GONE, login.view<View>(R.id.register).visibility)
        open(Intent(app, LoginActivity::class.java))
        // The latest dialog is still the confirmed one, so the second login screen created no
        // error dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun registersWithTheFieldsTheStyleEnables() {
        serve()
        val login = launch()
        login.click(R.id.register)
        val form = login.next()
        fun shown(id: Int) = form.view<View>(id).visibility == View.VISIBLE
        // Per the seed's style, first name, gender and date of birth show while company, mobile
        // and country stay hidden. A required field's label carries (*), which City lacks.
        assertTrue(shown(R.id.group_firstname) && shown(R.id.group_gender) && shown(R.id.group_birthdate))
        assertFalse(shown(R.id.group_company) || shown(R.id.group_mobile) || shown(R.id.group_country))
        assertEquals("First name (*)", form.view<TextView>(R.id.tv_firstname).text.toString())
        assertEquals("City", form.view<TextView>(R.id.tv_city).text.toString())
        // The repeated password is one character short, so it doesn't match.
        for ((id, text) in listOf(R.id.firstName to "Cas", R.id.lastName to "Bakker", R.id.email to "anna@example.com",
                R.id.postcode to "1011 AA", R.id.city to "Amsterdam", R.id.password to "sesame12", R.id.repeatPassword to "sesame1")) {
            form.type(id, text)
        }
        // gender, date of birth and the repeated password are wrong: their errors show, the form
        // scrolls to the first of them and nothing is sent
        form.click(R.id.register)
        val required = form.getString(R.string.field_required)
        assertEquals(required, form.view<TextView>(R.id.tv_gender).error)
        assertEquals(required, form.view<TextView>(R.id.dateOfBirth).error)
        assertEquals(form.getString(R.string.password_not_match), form.field(R.id.repeatPassword).error)
        // The scroll happens after the click, so the test waits until the form has moved down.
        waitFor { form.view<ScrollView>(R.id.nestedScroll).scrollY.takeIf { it > 0 } }
        form.type(R.id.repeatPassword, "sesame12")
        form.click(R.id.genderFemale)
        form.click(R.id.dateOfBirth)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from zero, so 3 is April, as the next assertion shows.
        picker.updateDate(1990, 3, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("April 12, 1990", form.view<TextView>(R.id.dateOfBirth).text.toString())
        form.click(R.id.register)
        // The seed already has this address, so the server refuses it and the form stays open.
        dialog().let { assertEquals("Error: This e-mail address is already registered", it.text()); it.dismiss() }
        form.type(R.id.email, "cas@example.com")
        form.click(R.id.register)
        val main = form.next()
        assertEquals(MainActivity::class.java, main.javaClass)
        // After registering, the main screen starts with this flag, the server holds a validation
        // mail to the new address, and the preferences hold the project prefix and language.
        assertTrue(main.intent.getBooleanExtra("emailShouldBeValidated", false))
        assertEquals("validate cas@example.com", server.mails.last().let { "${it["Type"].asString} ${it["To"].asString}" })
        assertEquals("12", prefs.getString("project_prefix", null))
        assertEquals("en", prefs.getString("languageCode", null))
    }

    @Test
    fun resetPasswordMailsOnlyKnownAddresses() {
        serve()
        val reset = open(Intent(app, ResetPasswordActivity::class.java))
        assertEquals(EMAIL_INPUT, reset.field(R.id.email).editText!!.inputType)
        reset.type(R.id.email, "nobody@example.com")
        reset.click(R.id.send)
        // An unknown address gets a warning; a known one gets the check-your-mail dialog and an
        // autologin mail.
        dialog().let { assertEquals("Warning: " + reset.getString(R.string.mail_not_found), it.text()); it.dismiss() }
        reset.type(R.id.email, "anna@example.com")
        reset.click(R.id.send)
        assertEquals(reset.getString(R.string.check_email_title) + ": " + reset.getString(R.string.check_email_message), dialog().text())
        assertEquals("autologin anna@example.com", server.mails.last().let { "${it["Type"].asString} ${it["To"].asString}" })
    }

    @Test
    fun privacyPolicyOpensInTheBrowser() {
        serve()
        val login = open(Intent(app, LoginActivity::class.java))
        login.click(R.id.privacyPolicy)
        val browser = shadowOf(login).nextStartedActivity
        // Comparing pairs checks the action and the URL in one assertion.
        assertEquals(Intent.ACTION_VIEW to login.getString(R.string.privacy_policy_url), browser.action to browser.dataString)
    }

    @Test
    fun changedServerIsUsedFromTheLoginScreenOn() {
        // the app starts on a host that doesn't exist; the screen points it at the stand-in server
        val port = serve("nohost.invalid")
        val settings = open(Intent(app, ChangeProjectSettingsActivity::class.java))
        // The .invalid host never resolves, so only the URL typed here can reach the server.
        settings.type(R.id.variantLayout, "http://localhost:$port/api/")
        settings.type(R.id.urlLayout, "demo")
        settings.click(R.id.save)
        val login = settings.next()
        // The two preferences are joined so one assertion checks both; no shop is selected after
        // saving.
        assertEquals("http://localhost:$port/api/ demo", prefs.getString("project_variant", null) + " " + prefs.getString("project_url", null))
        assertNull(prefs.getString("current_shop_guid", null))
        login.type(R.id.email, "anna@example.com")
        login.type(R.id.password, "bread2024")
        login.click(R.id.login)
        assertEquals(MainActivity::class.java, login.next().javaClass)
    }
}
