/*
 * Selecting first means the selector list is reloaded after the selection has changed. When no
 * shop is stored, only the list reload happens.
 */
package app.viewmodel.coroutines

import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

/** After a reload that clears the selection: the root shop is selected again (selectRoot) and the shop lists are published. */
suspend fun updateShopsViewModel(viewModel: ShopsViewModel, selectRoot: Boolean) {
    if (selectRoot) viewModel.shopDao.getShop()?.let { viewModel.selectShop(it) }
    viewModel.loadShopSelectorShops()
}
