/*
 * Issues a voucher for a reward against the customer's first card, fetching and caching customer
 * info first if it is absent. On success it stores the returned balance as the current shop's
 * earned points and refreshes the customer. An auth failure triggers one reauthorization and a
 * single retry, and the current shop is refreshed in every case.
 */
package app.viewmodel.coroutines

import app.auth.Reward
import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.api.VoucherIssueRequest
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

internal class VoucherIssueTask(
    private val viewModel: ShopsViewModel,
    private val reward: Reward,
    private val allowRetry: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: ShopsViewModel, reward: Reward, allowRetry: Boolean, completion: Continuation<*>?) : this(viewModel, reward, allowRetry)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Customer info is fetched only on a cache miss, and a null email makes the !! throw
            // an exception that the IOException handler does not catch.
            if (viewModel.responsesCache.getCustomerResponse() == null) {
                val email = viewModel.userDao.getEmail()!!
                val response = viewModel.userService.getCustomerInfo(CustomerRequest(email))
                viewModel.responsesCache.setCustomerResponse(response)
            }
            val customer = viewModel.responsesCache.getCustomerResponse()!!
            // Only the first card is used, and an empty card list throws before any request is
            // sent.
            val card = customer.getCard()[0]
            // A reward without a voucher GUID is sent as an empty string.
            val request = VoucherIssueRequest(
                reward.voucherId ?: "",
                card.getCardNo(),
                card.getCode(), false, 8
            )
            val response = viewModel.shopService.issueVoucher(request)
            // With no current shop the points update is skipped, and a null balance is stored as
            // 0.0.
            viewModel.getCurrentShop()?.let {
                viewModel.shopDao.updatePointsEarned(
                    response.getBalance().getBalance()?.toDouble() ?: 0.0,
                    it.shopId
                )
            }
            // Clearing the cached customer makes the next run fetch it again.
            viewModel.responsesCache.clearCustomer()
            ShopsViewModel.refreshCustomer(viewModel)
        } catch (e: IOException) {
            // The retried task has allowRetry false, so at most one retry happens, and a failed
            // reauthorization ends the sequence without reporting.
            if (allowRetry && viewModel.exceptionResolver.isAuthError(e)) {
                // Re-authorize first, then try once more without another retry
                viewModel.reauthorize { success ->
                    if (success) {
                        viewModel.launchExceptional(VoucherIssueTask(viewModel, reward, false))
                    }
                }
            } else if (!viewModel.exceptionResolver.resolve(e)) {
                ErrorReporter.getInstance().report(e)
            }
        } finally {
            // The current shop is refreshed whatever the outcome
            viewModel.getCurrentShop()?.let { viewModel.refreshShop(it) }
        }
    }
}
