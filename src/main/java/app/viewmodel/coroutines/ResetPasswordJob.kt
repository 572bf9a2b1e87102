package app.viewmodel.coroutines

import app.forms.ResetPasswordForm
import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.ResetPasswordRequest
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun resetPasswordJob(model: UserViewModel, form: ResetPasswordForm) {
  // The try expression yields the outcome. HttpException maps to FAILED without a report, while
  // an IOException is reported first.
  val outcome = try {
    val request = ResetPasswordRequest.create(model.persistence, form)
    model.userService.requestAutoLogin(request)
    UserViewModel.Outcome.SUCCESS
  } catch (ex: retrofit2.HttpException) {
    UserViewModel.Outcome.FAILED
  } catch (ex: IOException) {
    ErrorReporter.getInstance().report(ex)
    UserViewModel.Outcome.FAILED
  }
  // The outcome event is dispatched on both success and failure.
  val event = model.outcomeEvents
  event.state = outcome
  event.observer?.notifyObserver()
}

/** The task the reset-password screen starts with the e-mail address (resetPasswordJob). */
class ResetPasswordJob(private val model: UserViewModel, private val form: ResetPasswordForm, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetPasswordJob(model, form)
}
