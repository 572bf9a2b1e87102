package app.viewmodel.coroutines

import app.di.AuthRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import java.io.IOException

suspend fun UserViewModel.loginCoroutine(token: AuthRequest) {
    try {
        // loginSuspend runs on the IO dispatcher; the login event below is set only if it returns
        // without throwing.
        withContext(Dispatchers.IO) {
            loginSuspend(settingsStore, token)
        }
        userEventChannel.value = UserViewModel.UserEvent.USER_LOGGED_IN
        userEventChannel.observer?.onEvent()
    } catch (e: kb.h_2) {
        handleError(e)
    } catch (e: IOException) {
        // An IOException wrapping an ApiException shows the API's first error; any other
        // IOException goes to h5.e_2.
        if (e.cause is ApiException) {
            val apiException: ApiException = e.cause as ApiException
            val error = apiException.apiError.firstError
            errorMessage.l(error)
        } else h5.e_2.a().b(e)
    }
}
