/*
 * Packages one call to the view model's selectShop as a suspend block over a CoroutineScope;
 * invoke ignores the scope and hands off to run.
 */
package app.viewmodel.coroutines

import app.data.shop.Shop
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

internal class SelectShopTask(
    private val viewModel: ShopsViewModel,
    private val shop: Shop
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is discarded.
     */
    constructor(viewModel: ShopsViewModel, shop: Shop, completion: Continuation<*>?) : this(viewModel, shop)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.selectShop(shop)
    }
}
