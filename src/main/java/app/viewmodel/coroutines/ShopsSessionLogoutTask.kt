/*
 * Logs the customer out on the server and passes the Boolean that logout() returns to the
 * callback. Before the call it copies the stored e-mail into settings, using an empty string when
 * none is stored. With a null callback the result is dropped.
 */
package app.viewmodel.coroutines

import java.io.IOException
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

/**
 * The logout step of the session reload: keeps the stored e-mail address, logs out and passes
 * whether that worked to callback; an IOException passes false.
 */
internal class ShopsSessionLogoutTask(
    private val viewModel: ShopsViewModel,
    private val callback: ((Boolean) -> Unit)?,
) {
    suspend fun run() {
        // An IOException from any of these steps reports false; other exceptions propagate and the
        // callback is never called.
        try {
            val email = viewModel.userDao.getEmail()
            viewModel.settings.setEmail(email ?: "")
            val loggedOut = viewModel.userService.logout()
            callback?.invoke(loggedOut)
        } catch (e: IOException) {
            callback?.invoke(false)
        }
    }
}
