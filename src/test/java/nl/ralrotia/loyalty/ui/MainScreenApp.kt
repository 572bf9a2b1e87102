/*
 * MainScreenApp holds the same helpers as AppStartTest's, but on one instance that owns a server
 * and a logged-in main screen. The constructor parses the seed, lets the caller change it, starts
 * the server on it, writes the URL into the default preferences and opens LoginActivity directly.
 * It then logs in and waits until the main screen shows the customer's balance, so callers start
 * from a loaded main screen. stop has to be called at the end, because it ends the main screen's
 * ping and the server.
 */
package nl.ralrotia.loyalty.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.coroutines.StringArrayJsonCodec
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import loyaltyserver.LoyaltyServer
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server on the seed (which the caller may change first; the server keeps the seed's
 * objects, so later changes reach it too) and the app logged in there as anna@example.com, on
 * its main screen, as AppStartTest reaches it.
 */
class MainScreenApp(change: (JsonObject) -> Unit = {}) {
    // change runs before the server is built from the seed, so its edits are part of every answer.
    val seed: JsonObject = JsonParser.parseString(File("stubs/loyalty-seed.json").readText()).asJsonObject.also(change)
    val server = LoyaltyServer(seed)
    val main: MainActivity

    init {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        // LoginActivity is started directly, so the splash and its style fetch do not run here.
        val login = start(Intent(app, LoginActivity::class.java))
        (login.findViewById<View>(R.id.email) as TextInputLayout).editText!!.setText("anna@example.com")
        (login.findViewById<View>(R.id.password) as TextInputLayout).editText!!.setText("bread2024")
        login.findViewById<View>(R.id.login)!!.performClick()
        main = start(waitFor { shadowOf(login).nextStartedActivity }) as MainActivity
        // Returns only once the balance text is visible, so the shops have loaded.
        waitFor { shown().takeIf { "250 crumbs" in it } }
    }

    /** Stops the server and the main screen's ping timer. */
    fun stop() {
        // stopPing is called inside with(StringArrayJsonCodec), which puts that object in scope as
        // a receiver.
        with(StringArrayJsonCodec) { main.shopsViewModel.stopPing() }
        server.stop()
    }

    /** Starts the activity that the intent names and lets it settle. */
    fun start(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        repeat(40) { idle() }
        return activity
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /** Runs the main looper until f gives a value (the server answers on other threads). */
    fun <T> waitFor(f: () -> T?): T {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            idle()
            f()?.let { return it }
        }
        throw AssertionError("timed out")
    }

    /** The texts on a window (the main screen's by default) inside its visible area. */
    fun shown(window: View = main.window.decorView): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window)
        return texts
    }

    /** Pulls the shown page down, as a swipe does: its SwipeRefreshLayout calls its listener. */
    fun pullToRefresh() {
        // Depth-first search that skips hidden subtrees, so it finds the first SwipeRefreshLayout
        // of the page on screen.
        fun find(v: View): SwipeRefreshLayout? = when {
            !v.isShown || !v.getGlobalVisibleRect(Rect()) -> null
            v is SwipeRefreshLayout -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! fails when no refresh layout is visible.
        val layout = find(main.window.decorView)!!
        // The listener sits in the private field mListener, so reflection calls onRefresh
        // directly, with no swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Clicks the first shown view with the text, or the view around it that takes the click. */
    fun click(text: String, window: View = main.window.decorView) {
        // Matches the whole text exactly and checks only isShown, not the visible rectangle, so a
        // view scrolled out of the window can match.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(window) ?: throw AssertionError("no $text in ${shown(window)}")
        // Climbs to the nearest ancestor with a click listener; if none exists, the cast of the
        // window root's parent fails and throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Ten idle rounds, about 500 ms of looper time, let the click's work settle.
        repeat(10) { idle() }
    }
}
