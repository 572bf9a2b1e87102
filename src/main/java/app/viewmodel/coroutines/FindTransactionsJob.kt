/*
 * Loads one calendar month of transaction rows into the model's mutableTransactionRows. It uses
 * the same date bounds and one-retry flow as the connectors job, but calls findTransactions
 * directly with the filter request. Only IOException is caught. Any other exception thrown before
 * the assignment leaves the rows unchanged and propagates to the caller.
 */
package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.FindTransactionsRequest
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

suspend fun findTransactionsJob(year: Int, month: Int, model: ShopsViewModel, retry: Boolean) {
  try {
    val filters = HashMap<String, String>()
    // The lower bound is the first of the month and the upper bound the first of the next month.
    // For example, month 12 of 2023 gives "2023-12-01" and "2024-01-01".
    val minDate: String = (year.toString() + "-" + month + "-01")
    filters["transaction.TimeStamp>"] = minDate
    val maxDate: String
    if (month == 12) {
      maxDate = (year + 1).toString() + "-01-01"
    } else {
      maxDate = year.toString() + "-" + (month + 1) + "-01"
    }
    filters["transaction.TimeStamp<"] = maxDate
    val filterRequest = FindTransactionsRequest(filters, null, 0, 0, 14)
    val transactions = model.shopService.findTransactions(filterRequest)
    model.mutableTransactionRows.value = transactions.rows ?: emptyList()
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
              // The relaunch happens only after a successful refresh, with retry off, so the chain
              // stops after one more attempt.
              findTransactionsJob(year, month, model, false)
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

/** The task the transactions screen starts for a month (findTransactionsJob). */
class FindTransactionsJob(private val year: Int, private val month: Int, private val model: ShopsViewModel, private val retry: Boolean,
    completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = findTransactionsJob(year, month, model, retry)
}
