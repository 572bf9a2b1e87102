/*
 * Replaces every stored voucher with the ones in a customer response. run empties the voucher
 * table and groups the response's vouchers by shop guid. It uses the guid of the shop stored in
 * shopDao, sets each voucher's shopId through shopGuidToId, and inserts all of them in one call.
 * For example, groups {"a": [v1, v2]} with the map {"a": 7} insert v1 and v2 with shopId 7.
 */
package app.viewmodel.coroutines

import app.data.shop.Voucher
import nl.ralrotia.loyalty.api.CustomerResponse
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

/**
 * Reloads vouchers for the given shops: clear old vouchers,
 * then load from CustomerResponse and replace in DB.
 */
internal class ShopsReloadVouchersTask(
    private val viewModel: ShopsViewModel,
    private val response: CustomerResponse,
    private val shopGuidToId: Map<String, Long>,
) {
    suspend fun run() {
        // Vouchers are deleted before the response is read, so a later failure leaves none stored.
        viewModel.voucherDao.deleteAll()

        val vouchers = response.getVouchersGroupedByShop(
            viewModel.shopDao.getShop()!!.guid
        )

        val vouchersToInsert = ArrayList<Voucher>()
        for (entry in vouchers.entries) {
            for (voucher in entry.value) {
                // Every group key must be a requested shop guid; any other key throws
                // NullPointerException.
                voucher.shopId = shopGuidToId[entry.key]!!
            }
            vouchersToInsert.addAll(entry.value)
        }
        viewModel.voucherDao.insert(vouchersToInsert)
    }
}
