package app.viewmodel.coroutines

import app.coroutines2.CoroutineFailure
import app.reporting.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun reloadTranslationsJob(model: UserViewModel, language: String) {
  try {
    val authorize = model.settingsStore
    withContext(Dispatchers.IO) {
      reloadTranslationsCoroutine(authorize, language)
    }
  } catch (ex: CoroutineFailure) {
    model.handleError(ex)
  } catch (ex: IOException) {
    val cause = ex.cause
    if (cause is ApiException) {
      model.errorMessage.l(cause.apiError.firstError)
    } else {
      ErrorReporter.getInstance().report(ex)
    }
  }
  // This is outside the try, so the language is sent even when the reload failed.
  model.messageEvents.send(language)
}
