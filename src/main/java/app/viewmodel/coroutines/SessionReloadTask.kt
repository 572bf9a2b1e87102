/*
 * Reloads the signed-in user by copying the stored email into settings and then reloading the user
 * on the IO dispatcher, and reports success or failure to the optional callback.
 */
package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

internal class SessionReloadTask(
    private val viewModel: ShopsViewModel,
    private val onFinished: ((Boolean) -> Unit)? = null
) {
    suspend fun run() {
        try {
            // A null stored email is saved as an empty string.
            viewModel.settings.setEmail(
                viewModel.userDao.getEmail().orEmpty()
            )
            withContext(Dispatchers.IO) {
                viewModel.authorizeService.reloadUser()
            }
            onFinished?.invoke(true)
        } catch (error: IOException) {
            // An IOException the resolver does not handle goes to ErrorReporter, and the callback
            // still receives false.
            val handled = viewModel.exceptionResolver.resolve(error)
            if (!handled) {
                ErrorReporter.getInstance().report(error)
            }
            onFinished?.invoke(false)
        }
    }
}
