package nl.ralrotia.loyalty.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import loyaltyserver.LoyaltyServer
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as a user starts it: from the manifest's launcher activity, against the stand-in server,
 * printing the texts that each screen shows (README's start command). Without a stored customer the
 * login screen opens; logging in there opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsAtLoginAndLogsIn() {
        val server = LoyaltyServer.fromFile("stubs/loyalty-seed.json")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        try {
            var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            screen = open(waitFor { shadowOf(screen).nextStartedActivity })
            assertEquals(LoginActivity::class.java, screen.javaClass)
            (screen.findViewById<View>(R.id.email) as TextInputLayout).editText!!.setText("anna@example.com")
            (screen.findViewById<View>(R.id.password) as TextInputLayout).editText!!.setText("bread2024")
            screen.findViewById<View>(R.id.login)!!.performClick()
            screen = open(waitFor { shadowOf(screen).nextStartedActivity })
            assertEquals(MainActivity::class.java, screen.javaClass)
            // the customer's balance (card K-1 of the seed) in the points toolbar
            waitFor { shown(screen).takeIf { "250 crumbs" in it } }
        } finally {
            server.stop()
        }
    }
}

/** Starts the activity that the intent names, lets it settle and prints what it shows. */
private fun open(intent: Intent): Activity {
    val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        .setup().get()
    repeat(40) { idle() }
    println("== ${activity.javaClass.simpleName}: " + shown(activity).joinToString(" | ") { it.replace('\n', ' ') })
    return activity
}

private fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(20)
}

/** Runs the main looper until f gives a value (the server answers on other threads). */
private fun <T> waitFor(f: () -> T?): T {
    val end = System.currentTimeMillis() + 30000
    while (System.currentTimeMillis() < end) {
        idle()
        f()?.let { return it }
    }
    throw AssertionError("timed out")
}

/** The texts on screen (views inside the window's visible area). */
private fun shown(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}
