/*
 * Runs one refresh of the shops screen. The class is itself a suspend (CoroutineScope) -> Unit, so
 * it can be passed straight to a coroutine builder. run sets the view model's busy flag, empties
 * the cached shops and news, and asks the shop syncer to load the shops for the stored customer
 * GUID. In every case the finally block then asks for the current shop's locations, when a current
 * shop exists, and clears the busy flag.
 */
package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

/**
 * Reloads the shops and the locations of the current shop.
 */
internal class ShopsReloadLocationsTask(
    private val viewModel: ShopsViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: ShopsViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Mark busy and clear the cached shops and news
            viewModel.mutableBusy.value = true
            // Caches are cleared before loading, so a failed load leaves them empty.
            viewModel.responsesCache.clearShops()
            viewModel.responsesCache.clearNews()

            val shopSyncer = viewModel.shopSyncer
            // A null customer throws NullPointerException, which the IOException handler does not
            // catch; the finally block still runs before it propagates.
            val customer = viewModel.userDao.getGuid()!!

            shopSyncer.loadShops(customer, false)
        } catch (e: IOException) {
            // The IOException is reported and not rethrown, so run returns normally after the
            // finally block.
            ErrorReporter.getInstance().report(e)
        } finally {
            // Always reload the locations of the current shop and clear the busy flag
            val shop = viewModel.getCurrentShop()
            if (shop != null) {
                viewModel.loadLocations(shop.guid)
            }

            viewModel.mutableBusy.value = false
        }
    }
}
