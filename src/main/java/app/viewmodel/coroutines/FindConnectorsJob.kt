/*
 * Loads one calendar month of connectors into the model's mutableConnectors. A timestamp range
 * filter is wrapped with the configured connectors and card number, and sent through the shop
 * service. FindConnectorsJob runs this with fixed arguments. An IOException goes to the exception
 * resolver. With retry set, an auth error triggers one session refresh and one relaunch.
 */
package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.FindConnectorsRequest
import nl.ralrotia.loyalty.api.FindTransactionsRequest
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

suspend fun findConnectorsJob(year: Int, month: Int, model: ShopsViewModel, retry: Boolean) {
  try {
    val filters = HashMap<String, String>()
    // The bounds are not zero-padded: year 2023, month 3 gives "2023-3-01" and an upper bound of
    // "2023-4-01".
    val minDate: String = (year.toString() + "-" + month + "-01")
    filters["con.Timestamp>"] = minDate
    val maxDate: String
    // December rolls into January of the next year, so 2023-12 gets the upper bound "2024-01-01".
    if (month == 12) {
      maxDate = (year + 1).toString() + "-01-01"
    } else {
      maxDate = year.toString() + "-" + (month + 1) + "-01"
    }
    filters["con.Timestamp<"] = maxDate
    val filterRequest = FindTransactionsRequest(filters, null, 0, 0, 14)
    val connectors = model.settings.connectors.toTypedArray()
    val cardNumber = model.settings.cardNumberWithoutCode
    val connectorsRequest = FindConnectorsRequest(connectors, null, cardNumber, filterRequest, 2)
    val response = model.shopService.requestConnectors(connectorsRequest)
    // A null rows field is replaced by an empty list, so this assignment never stores null.
    model.mutableConnectors.value = response.rows ?: emptyList()
  } catch(ex: IOException) {
    if (retry.not()) {
      if (model.exceptionResolver.resolve(ex).not())
        ErrorReporter.getInstance().report(ex)
    } else {
      if (model.exceptionResolver.isAuthError(ex)) {
        // Refresh the session, then retry once without further retries
        model.refresh { success ->
          if (success) {
            model.launchExceptional {
              // Passing false means a second auth failure is resolved or reported instead of
              // refreshing again. If the refresh fails, nothing is relaunched or reported.
              findConnectorsJob(year, month, model, false)
            }
          }
        }
      } else {
        if (model.exceptionResolver.resolve(ex).not())
          ErrorReporter.getInstance().report(ex)
      }
    }
  }
}

/** The task the purchases screen starts for a month (findConnectorsJob). */
class FindConnectorsJob(private val year: Int, private val month: Int, private val model: ShopsViewModel, private val retry: Boolean,
    completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = findConnectorsJob(year, month, model, retry)
}
