package app.viewmodel.coroutines

import app.data.shop.Shop
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

internal class SelectShopTask(
    private val viewModel: ShopsViewModel,
    private val shop: Shop
) {
    /**
     * Exceptions from selectShop are not caught here and reach the caller.
     */
    suspend fun run() {
        viewModel.selectShop(shop)
    }
}
