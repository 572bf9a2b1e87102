package app.viewmodel.coroutines

import app.auth.loginSuspend
import app.di.AuthRequest
import app.reporting.ErrorReporter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import java.io.IOException

suspend fun UserViewModel.loginCoroutine(request: AuthRequest) {
    try {
        // loginSuspend runs on the IO dispatcher; the login event below is set only if it returns
        // without throwing.
        withContext(Dispatchers.IO) {
            loginSuspend(authorizeService, request)
        }
        userEventChannel.state = UserViewModel.UserEvent.USER_LOGGED_IN
        userEventChannel.observer?.notifyObserver()
    } catch (e: retrofit2.HttpException) {
        UserViewModel.handleError(this, e)
    } catch (e: IOException) {
        // An IOException wrapping an ApiException shows the API's first error; any other
        // IOException goes to ErrorReporter.
        if (e.cause is ApiException) {
            val apiException: ApiException = e.cause as ApiException
            val error = apiException.apiError.firstError
            errorMessage.value = error
        } else ErrorReporter.getInstance().report(e)
    }
}

/** The task the login screen starts with the e-mail address and password (loginCoroutine). */
class LoginCoroutine(private val vm: UserViewModel, private val request: AuthRequest, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.loginCoroutine(request)
}
