/*
 * Starts the app from its launcher intent against a LoyaltyServer on the seed, follows the splash
 * to the login screen, logs in and returns to the main screen on the next start. The top-level
 * helpers carry this: open builds an activity and prints its visible texts, idle advances the main
 * looper while giving real time to other threads, waitFor polls until a value appears, and shown
 * collects the texts inside the window's visible area.
 */
package nl.ralrotia.loyalty.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.SessionPrefs
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.time.Duration
import loyaltyserver.LoyaltyServer
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as a user starts it: from the manifest's launcher activity, against the stand-in server,
 * printing the texts that each screen shows (README's start command). Without a stored customer the
 * login screen opens; logging in there opens the main screen, and so does the next start.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsAtLoginAndLogsIn() {
        // The server's URL goes into the packageName + "_preferences" file, the one Android's
        // default SharedPreferences use, and the finally block stops the server even when an
        // assertion fails.
        val server = LoyaltyServer.fromFile("stubs/loyalty-seed.json")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
        // the language as an older version kept it
        app.getSharedPreferences("lingver_preference", 0).edit().putString("language_key", """{"language":"de"}""").commit()
        try {
            // The first activity is the launcher's; the screen that it starts is taken from the
            // shadow's nextStartedActivity, which stays null until it starts one, so waitFor polls
            // for it.
            var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            screen = open(waitFor { shadowOf(screen).nextStartedActivity })
            assertEquals(LoginActivity::class.java, screen.javaClass)
            // the splash moved the language to the current setting and fetched the style
            assertEquals("de", prefs.getString("languageCode", null))
            assertTrue(prefs.getBoolean("show_bottom_selector", false))
            (screen.findViewById<View>(R.id.email) as TextInputLayout).editText!!.setText("anna@example.com")
            (screen.findViewById<View>(R.id.password) as TextInputLayout).editText!!.setText("bread2024")
            // The click only starts the login; the main screen comes after the server answers on
            // another thread.
            screen.findViewById<View>(R.id.login)!!.performClick()
            screen = open(waitFor { shadowOf(screen).nextStartedActivity })
            assertEquals(MainActivity::class.java, screen.javaClass)
            // the customer's balance (card K-1 of the seed) in the points toolbar
            waitFor { shown(screen).takeIf { "250 crumbs" in it } }
            // the login answer is kept for the next start, whose splash opens the main screen
            val kept = SessionPrefs(Gson(), prefs)
            // Session, project prefix and donate flag are read back through a new SessionPrefs on
            // the same file, joined into one string.
            assertEquals("true 12 true", "${kept.hasSession()} ${kept.projectPrefix} ${kept.supportsDonate}")
            // A second launch on the same preferences, which must now lead to MainActivity instead
            // of the login screen.
            screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            assertEquals(MainActivity::class.java, open(waitFor { shadowOf(screen).nextStartedActivity }).javaClass)
        } finally {
            server.stop()
        }
    }
}

/** Starts the activity that the intent names, lets it settle and prints what it shows. */
internal fun open(intent: Intent): Activity {
    // Robolectric's setup runs the activity through create, start, resume and making it visible.
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        .setup().get()
    // Forty rounds give the screen about 2 s of looper time and 0.8 s of real time for server
    // answers to arrive.
    repeat(40) { idle() }
    println("== ${activity.javaClass.simpleName}: " + shown(activity).joinToString(" | ") { it.replace('\n', ' ') })
    return activity
}

internal fun idle() {
    // The looper's clock moves 50 ms, and the 20 ms sleep lets network threads post their results.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(20)
}

/** Runs the main looper until f gives a value (the server answers on other threads). */
internal fun <T> waitFor(f: () -> T?): T {
    // The 30 s deadline is in real time; each round idles first and returns the first non-null
    // result of f.
    val end = System.currentTimeMillis() + 30000
    while (System.currentTimeMillis() < end) {
        idle()
        f()?.let { return it }
    }
    throw AssertionError("timed out")
}

/** The texts on screen (views inside the window's visible area). */
internal fun shown(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(v: View) {
        // A view that is hidden or has no visible rectangle is skipped together with all its
        // children.
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}
