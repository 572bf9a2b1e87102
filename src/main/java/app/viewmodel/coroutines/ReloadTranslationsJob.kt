/*
 * Reloads translations for a language on the IO dispatcher, then publishes that language through
 * messageEvents.
 */
package app.viewmodel.coroutines

import app.auth.reloadTranslationsCoroutine
import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun reloadTranslationsJob(model: UserViewModel, language: String) {
  try {
    val authorize = model.authorizeService
    withContext(Dispatchers.IO) {
      reloadTranslationsCoroutine(authorize, language)
    }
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
  // This runs after handled failures too, so observers receive the language even when reloading
  // failed. Only an uncaught exception skips it.
  model.messageEvents.state = language
  model.messageEvents.observer?.notifyObserver()
}

/** The task the language spinner starts with the chosen language code (reloadTranslationsJob). */
class ReloadTranslationsJob(private val model: UserViewModel, private val language: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadTranslationsJob(model, language)
}
