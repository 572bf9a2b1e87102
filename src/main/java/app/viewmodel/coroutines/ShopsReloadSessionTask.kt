/*
 * Starts a session reload for the shops screen. When forceReload is false it only reports success.
 * Otherwise it copies the stored e-mail into settings and wraps callback in a
 * ShopsReloadSessionCallback. It then launches ShopsSessionLogoutTask on the Default dispatcher
 * and returns right away, so the callback's result arrives later.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

/**
 * Reloads the shops session: with forceReload the stored e-mail address is kept, the customer is
 * logged out and logged in again, and callback gets the result; otherwise callback(true).
 */
internal class ShopsReloadSessionTask(
    private val forceReload: Boolean,
    private val viewModel: ShopsViewModel,
    private val callback: ((Boolean) -> Unit)?,
) {
    suspend fun run() {
        // Without forceReload nothing is logged out and success is reported immediately.
        if (!forceReload) {
            callback?.invoke(true)
        } else {
            val email = viewModel.userDao.getEmail()
            viewModel.settings.setEmail(email ?: "")

            // The original callback is handed to SessionReloadTask through this wrapper rather
            // than receiving the logout result directly.
            val logoutCallback = ShopsReloadSessionCallback(viewModel, callback)

            // Launch logout coroutine on Default dispatcher
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // The coroutine belongs to viewModelScope, so clearing the view model cancels the
                // logout, and the callback may then never run.
                ShopsSessionLogoutTask(viewModel, logoutCallback).run()
            }
        }
    }
}
