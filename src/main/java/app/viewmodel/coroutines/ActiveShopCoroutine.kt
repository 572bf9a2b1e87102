package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.ShopActiveRequest
import nl.ralrotia.loyalty.api.asBoolean
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

suspend fun ShopsViewModel.activeShopCoroutine(shopID: String, notifications: Boolean?, information: Boolean?){
    var saved = false
    try {
        // A null flag stays null in the request; true becomes 1, false 0.
        val request = ShopActiveRequest(shopID, notifications?.let { if(it) 1 else 0 }, information?.let { if(it) 1 else 0 })
        val response = shopService.setActive(request)
        // A missing active value counts as 0, and missing mailings as false.
        val newActive = response.active ?: 0
        val newMailings = response.mailings != null && response.mailings!!.asBoolean()
        shopDao.updateActive(newActive, newMailings, shopID)
        saved = true
    } catch (e: Exception){
        ErrorReporter.getInstance().report(e)
    } finally{
        // Runs after success or failure, so the shop list is reloaded either way.
        loadShopSelectorShops()
        // Once the server saved them, the cached shop takes the requested settings; any pending
        // exception still propagates
        val participants = mutableParticipants.value
        val shop = if (saved) participants?.shops?.firstOrNull { it.dbShop.guid == shopID } else null
        if (shop != null) {
            // The save switch's setting is the shop's active flag, the mail switch's its mailings; a
            // null setting leaves the shop's value.
            shop.dbShop.active = notifications ?: shop.dbShop.active
            shop.dbShop.subscribed = information ?: shop.dbShop.subscribed
        }
    }
}

/** The task the manage-shops switches start (activeShopCoroutine). */
class ActiveShopCoroutine(private val vm: ShopsViewModel, private val shopID: String, private val notifications: Boolean?,
    private val information: Boolean?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.activeShopCoroutine(shopID, notifications, information)
}
