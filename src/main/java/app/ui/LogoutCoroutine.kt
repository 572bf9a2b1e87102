/*
 * Suspends on the logout dispatcher's channel and, for each event, logs out, stops shop pinging,
 * clears the session, opens the login screen and finishes the activity. It returns only when the
 * channel closes.
 */
package app.ui

import android.content.Intent
import app.viewmodel.coroutines.StringArrayJsonCodec
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.main.MainActivity

suspend fun logoutCoroutine(activity: MainActivity) {
    for (event in activity.logoutDispatcher.channel) {
        activity.userRepository.logout()
        with(StringArrayJsonCodec) { activity.shopsViewModel.stopPing() }
        activity.clearSession()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }
}
