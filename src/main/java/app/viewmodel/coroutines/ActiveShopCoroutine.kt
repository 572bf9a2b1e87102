package app.viewmodel.coroutines

import nl.ralrotia.loyalty.api.ShopActiveRequest
import nl.ralrotia.loyalty.api.asBoolean
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

suspend fun ShopsViewModel.activeShopCoroutine(shopID: String, notifications: Boolean?, information: Boolean?){
    try {
        // A null flag stays null in the request; true becomes 1, false 0.
        val request = ShopActiveRequest(shopID, notifications?.let { if(it) 1 else 0 }, information?.let { if(it) 1 else 0 })
        val response = shopService.setActive(request)
        // A missing active value counts as 0, and missing mailings as false.
        val newActive = response.active ?: 0
        val newMailings = response.mailings != null && response.mailings!!.asBoolean()
        shopRepository.updateActive(newActive, newMailings, shopID)
    } catch (e: Exception){
        h5.e_2.a().b(e)
    } finally{
        // Runs after success or failure, so the shop list is reloaded either way.
        loadShopSelectorShops()
        // The cached shop takes the requested settings; any pending exception still propagates
        val l = mutableParticipants.value
        val shop = l?.shops?.firstOrNull { it.dbShop.guid == shopID }
        if (shop != null) {
            // Null settings are stored as false.
            shop.dbShop.notifications = notifications ?: false
            shop.dbShop.information = information ?: false
        }
    }
}
