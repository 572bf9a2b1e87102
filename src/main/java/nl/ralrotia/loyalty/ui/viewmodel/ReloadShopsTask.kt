/*
 * Reloads the customer's shops from the server and then republishes the view model's state from
 * them in a fixed order. execute runs reloadShops. On success with clearSelection, it republishes
 * the shops and launches RegisterDeviceJob. In every case it reports the outcome to the optional
 * callback and clears the view model's loading flag.
 */
package nl.ralrotia.loyalty.ui.viewmodel

import app.viewmodel.coroutines.RegisterDeviceJob
import app.viewmodel.coroutines.updateShopsViewModel

class ReloadShopsTask(
    private val viewModel: ShopsViewModel,
    private val forceReload: Boolean,
    private val hideClosed: Boolean,
    private val refreshLocations: Boolean,
    private val clearSelection: Boolean,
    private val callback: ((Boolean) -> Unit)?
) {

    /**
     * Loading is cleared on both paths and always after the callback, so the callback runs while
     * the loading flag is still set.
     */
    suspend fun execute() {
        // A false result means nothing was reloaded: either forceReload was off or no customer
        // GUID is stored.
        if (!reloadShops()) {
            callback?.invoke(false)
            viewModel.mutableLoading.value = false
            return
        }

        if (clearSelection) {
            updateShopsViewModel(viewModel, true)
            viewModel.launchExceptional(RegisterDeviceJob(viewModel))
        }

        callback?.invoke(true)
        viewModel.mutableLoading.value = false
    }

    private suspend fun reloadShops(): Boolean {
        // Nothing reloads unless forced or a customer is known; either way the caller gets false.
        if (!forceReload) return false
        if (viewModel.userDao.getGuid() == null) return false

        // loadShops gets the inverse of hideClosed: hideClosed false passes true.
        viewModel.shopSyncer.loadShops(
            viewModel.userDao.getGuid()!!,
            !hideClosed
        )
        if (refreshLocations) viewModel.authorizeService.checkStyle(true)
        // These refreshes run one after another, after the shop list has loaded.
        ShopsViewModel.refreshNews(viewModel)
        ShopsViewModel.refreshRewards(viewModel)
        ShopsViewModel.refreshCurrentShop(viewModel)
        // refreshCustomer ends by calling refreshRewards itself, so the rewards are published
        // again with the updated balances.
        ShopsViewModel.refreshCustomer(viewModel)
        val currentShop = viewModel.getCurrentShop()
        // Selects the current shop again so it is applied against the reloaded list.
        if (currentShop != null) viewModel.selectShop(currentShop)

        return true
    }

}
