/*
 * Tells the server to forget this device's push token and reports the outcome through callback.
 * run builds a DeviceUnRegisterRequest from the stored e-mail, the platform name "Android" and
 * deviceToken. It calls callback(true) once unregisterDevice returns. An HTTP error goes to the
 * view model's handleError and an IOException to the error reporter, and each is followed by
 * callback(false).
 */
package app.viewmodel.coroutines

import java.io.IOException
import app.reporting.ErrorReporter
import retrofit2.HttpException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

/**
 * Unregisters a device from the backend.
 *
 * Reports success or failure through the callback.
 */
internal class UserUnregisterDeviceTask(
    private val viewModel: UserViewModel,
    private val deviceToken: String,
    private val callback: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: UserViewModel, deviceToken: String, callback: (Boolean) -> Unit, completion: Continuation<*>?) : this(viewModel, deviceToken, callback)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val storedEmail = viewModel.userDao.getEmail()
            // A missing account is still unregistered, using an empty email.
            val email = storedEmail ?: ""

            viewModel.userService.unregisterDevice(
                nl.ralrotia.loyalty.api.DeviceUnRegisterRequest(email, "Android", deviceToken)
            )

            // The response is not examined, so any call that returns without an exception counts
            // as success.
            callback(true)
        } catch (e: HttpException) {
            // Only HttpException and IOException report false; any other exception propagates without
            // calling the callback.
            UserViewModel.handleError(viewModel, e)
            callback(false)
        } catch (e: IOException) {
            ErrorReporter.getInstance().report(e)
            callback(false)
        }
    }
}
