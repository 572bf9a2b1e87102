/*
 * Once invoked, runs a SessionReloadTask on a background coroutine, passing along the view model
 * and the optional caller callback.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

/**
 * Callback for the reloadSession logout completion.
 */
internal class ShopsReloadSessionCallback(
    private val viewModel: ShopsViewModel,
    private val callback: ((Boolean) -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // viewModelScope cancels the task if the view model is cleared; Default keeps it off the
        // main thread.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            SessionReloadTask(viewModel, callback).run()
        }
    }
}
