/*
 * Registers a new user from the form and signals a login through the model's userEventChannel. The
 * request is built first and the network call runs on the IO dispatcher. The event is set and its
 * observer notified only when that call returns without throwing.
 */
package app.viewmodel.coroutines

import android.content.res.Resources
import app.auth.registerCoroutine
import app.di.RegistrationForm
import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.api.RegisterRequest
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun registerUserJob(model: UserViewModel, form: RegistrationForm, resources: Resources) {
  try {
    val authorize = model.authorizeService
    val request = RegisterRequest.createRequest(model.persistence, form, resources)
    withContext(Dispatchers.IO) {
      registerCoroutine(authorize, form, request)
    }
    val event = model.userEventChannel
    event.state = UserViewModel.UserEvent.USER_LOGGED_IN
    event.observer?.notifyObserver()
  } catch (ex: retrofit2.HttpException) {
    UserViewModel.handleError(model, ex)
  } catch (ex: IOException) {
    val cause = ex.cause
    if (cause is ApiException) {
      model.errorMessage.value = cause.apiError.firstError
    } else {
      ErrorReporter.getInstance().report(ex)
    }
  }
}

/** The task the register screen starts with the form (registerUserJob). */
class RegisterUserJob(private val model: UserViewModel, private val form: RegistrationForm, private val resources: Resources,
    completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = registerUserJob(model, form, resources)
}
