/*
 * Drives the More and Contact tabs for tests. Constructing it builds a LoyaltyServer from the seed
 * file, points the app's preferences at it, logs in through the login screen and opens the main
 * screen on More. Afterwards main holds the live MainActivity, and screen and view find what a
 * tab's navigation host shows. Every step that depends on the server goes through waitFor, which
 * keeps running the paused main looper, and stop must be called when a test ends.
 */
package nl.ralrotia.loyalty.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The More section's tests: the stand-in server (its seed as the seed function changes it), the customer logged in on the login screen, the main screen's More tab. */
class MoreArea(seed: (JsonObject) -> Unit = {}) {
    // The seed function edits the parsed JSON before the server is constructed, so the server
    // serves those changes from its first request.
    val server = LoyaltyServer(JsonParser.parseString(File("stubs/loyalty-seed.json").readText()).asJsonObject.also(seed))
    val app = RuntimeEnvironment.getApplication()
    lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    init {
        // This is written with commit, which stores synchronously, and before the login screen is
        // built, so the first request already goes to the port that start(0) picked and returned.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        (login.findViewById<View>(R.id.email) as TextInputLayout).editText!!.setText("anna@example.com")
        (login.findViewById<View>(R.id.password) as TextInputLayout).editText!!.setText("bread2024")
        login.findViewById<View>(R.id.login)!!.performClick()
        // The login answer arrives asynchronously, and nextStartedActivity stays null until the
        // login screen starts the next activity, so waitFor polls for it.
        openMain(waitFor { shadowOf(login).nextStartedActivity })
    }

    /** Opens the main screen that the intent starts, on its More tab. */
    fun openMain(intent: Intent) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        main = controller.get()
        waitFor { main.shopsViewModel.selectedShop.value }
        main.selectMenuItem(R.id.menuMore)
        // screen() falls back to an empty Fragment whose view is null, so this wait ends only once
        // the real More screen has a view.
        waitFor { screen().view }
    }

    /** The screen shown in the tab's navigation host (nav_host4 for More, nav_host3 for Contact). */
    fun screen(host: Int = R.id.nav_host4): Fragment =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it.id == host }
            ?.let { (it as NavHostFragment).childFragmentManager.primaryNavigationFragment } ?: Fragment()

    fun <T : View> view(id: Int, host: Int = R.id.nav_host4): T = screen(host).requireView().findViewById<T>(id)!!

    fun click(id: Int, host: Int = R.id.nav_host4) {
        view<View>(id, host).performClick()
        idle()
    }

    /** Installs an app for the action (and scheme), for the code that asks whether one is there. */
    fun install(action: String, scheme: String? = null) = shadowOf(app.packageManager).run {
        // The action string serves as the package name, so installing the same action twice reuses
        // one component.
        val app = ComponentName(action, "App")
        addActivityIfNotPresent(app)
        // An activity needs CATEGORY_DEFAULT to match the implicit intents that startActivity
        // sends.
        addIntentFilterForActivity(app, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); scheme?.let { addDataScheme(it) } })
    }

    /** Pulls the screen's SwipeRefreshLayout down: runs its refresh listener as the widget does. */
    fun pull(host: Int = R.id.nav_host4) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(screen(host).requireView()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Rebuilds the main screen from its saved state, as Android does after a rotation. */
    fun recreate() {
        // Recreating through the controller saves and restores state. main must be reassigned
        // because the old instance is destroyed.
        main = controller.recreate().get()
        idle()
    }

    fun idle() {
        // There are five rounds of advancing the paused looper by 50 ms and sleeping 10 ms, so
        // work that background threads post during a sleep runs in a later round.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
    }

    /** Runs the main looper until f gives a value (the server answers on other threads). */
    fun <T> waitFor(f: () -> T?): T {
        // The deadline is 20 seconds of wall-clock time. Each pass idles before calling f, so f
        // sees what the looper just ran.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            idle()
            f()?.let { return it }
        }
        throw AssertionError("timed out")
    }

    fun stop() = server.stop()
}
