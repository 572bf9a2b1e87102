package app.viewmodel.coroutines

import app.coroutines2.CoroutineFailure
import app.forms.ResetPasswordForm
import app.reporting.ErrorReporter
import java.io.IOException
import nl.ralrotia.loyalty.api.ResetPasswordRequest
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun resetPasswordJob(model: UserViewModel, form: ResetPasswordForm) {
  // The try expression yields the outcome. CoroutineFailure maps to FAILED without a report, while
  // an IOException is reported first.
  val outcome = try {
    val request = ResetPasswordRequest.create(model.persistence, form)
    model.userService.requestAutoLogin(request)
    UserViewModel.Outcome.SUCCESS
  } catch (ex: CoroutineFailure) {
    UserViewModel.Outcome.FAILED
  } catch (ex: IOException) {
    ErrorReporter.getInstance().report(ex)
    UserViewModel.Outcome.FAILED
  }
  // The outcome event is dispatched on both success and failure.
  val event = model.outcomeEvents
  event.content = outcome
  event.observer?.dispatch()
}
