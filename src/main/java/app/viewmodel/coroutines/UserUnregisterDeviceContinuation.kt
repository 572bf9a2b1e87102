package app.viewmodel.coroutines

import java.io.IOException
import app.coroutines2.h_2
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

/**
 * Unregisters a device from the backend.
 *
 * Reports success or failure through the callback.
 */
internal class UserUnregisterDeviceContinuation(
    private val viewModel: UserViewModel,
    private val deviceToken: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun run() {
        try {
            val customer = viewModel.accountStore.load()
            // A missing account is still unregistered, using an empty email.
            val email = customer ?: ""

            viewModel.userService.unregisterDevice(
                nl.ralrotia.loyalty.api.DeviceUnRegisterRequest(email, "Android", deviceToken)
            )

            callback(true)
        } catch (e: h_2) {
            // Only h_2 and IOException report false; any other exception propagates without
            // calling the callback.
            UserViewModel.handleError(viewModel, e)
            callback(false)
        } catch (e: IOException) {
            h5.e_2.a().b(e)
            callback(false)
        }
    }
}
