/*
 * Rebuilds the local shop table from server data. loadAllShops pages through the shop list and
 * refills the cache. loadShops takes those rows or cached ones, adds news and customer data, and
 * maps each row to a Shop with its rewards, socials, vouchers, news and balance. It then replaces
 * the stored shops in one Room transaction. ResponsesCache is the shared state: its news and
 * customer slots, once filled, are reused until something clears them.
 */
package app.auth

import app.data.shop.Shop
import androidx.room.withTransaction
import nl.ralrotia.loyalty.api.AllShopsNewsRequest
import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.api.ResponsesCache
import nl.ralrotia.loyalty.api.ShopResponseRow
import nl.ralrotia.loyalty.api.ShopService
import nl.ralrotia.loyalty.api.ShopsRequest
import nl.ralrotia.loyalty.api.UserService
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.api.isFlagSet
import nl.ralrotia.loyalty.api.parseCalendar
import repository.ShopRepository
import repository.replaceAll

class ShopSyncer(
    val shopService: ShopService,
    val persistenceService: SessionPrefs,
    val userService: UserService,
    val shopRepository: ShopRepository,
    val responsesCache: ResponsesCache
) {
    /**
     * Only the shop rows honour useCache. News and customer info are fetched just when their cache
     * slot is null, so a cached copy is reused even when useCache is false.
     */
    suspend fun loadShops(owner: String, useCache: Boolean, locale: String = persistenceService.getIso3Language()) {
        // useCache true with an empty cached list still loads from the server, and useCache false
        // always does.
        val shopRows = if (
            useCache &&
            responsesCache.shopResponseRows.isNotEmpty()
        ) {
            responsesCache.shopResponseRows
        } else {
            loadAllShops(locale)
        }

        if (responsesCache.newsResponse == null) {
            val newsRequest = AllShopsNewsRequest(
                shopRows.map { it.shop.GUID },
                true, locale, 2
            )
            responsesCache.newsResponse = shopService.fetchAllShopsNews(newsRequest)
        }
        // A fetch that throws leaves its slot null, so the next loadShops retries it. The customer
        // slot below works the same way.
        val newsByShop = responsesCache.newsResponse!!.groupByShop()

        if (responsesCache.customerResponse == null) {
            responsesCache.customerResponse = userService.getCustomerInfo(
                CustomerRequest(owner)
            )
        }
        // The root shop is the only one without a parent
        val rootShop = shopRows.firstOrNull { it.shop.parentGUID == null }
            ?: error("Root shop not found")

        // Vouchers and balances are both maps keyed by shop GUID, built relative to the root
        // shop's GUID.
        val vouchersByShop =
            responsesCache.customerResponse!!
                .getVouchersGroupedByShop(rootShop.shop.GUID)
        val balances =
            responsesCache.customerResponse!!
                .getShopBalances(persistenceService.balancePerShop, rootShop.shop.GUID)

        val shops = shopRows.map { row ->
            val r = row.shop
            // pointName and pointsName must be present on every row; a null throws and aborts the
            // whole load.
            val firstPoint = row.firstPoint

            // Missing texts become empty strings, missing flags true, parentPoints -1, and a
            // balance absent from the map 0.0. A null parentGUID is stored as empty, which is the
            // value ShopDaoImpl.getShop and getRootPointsEarned select on.
            Shop(
                r.GUID,
                r.parentGUID ?: "",
                r.name ?: "",
                r.company ?: "",
                r.address1 ?: "",
                r.address2 ?: "",
                r.zipcode ?: "",
                r.city ?: "",
                r.country ?: "",
                r.email ?: "",
                r.website ?: "",
                r.phone ?: "",
                r.info ?: "",
                r.active?.isFlagSet() ?: true,
                r.parentPoints ?: -1,
                r.visible?.isFlagSet() ?: true,
                row.webshop,
                r.status,
                r.newsDate?.parseCalendar(),
                r.logo ?: "",
                balances[r.GUID] ?: 0.0,
                r.program ?: "",
                firstPoint.pointName!!,
                firstPoint.pointsName!!,
                r.openHours ?: "",
                false,
                r.mailings?.isFlagSet() ?: true,
            ).apply {
                // These lists are assigned after construction and are not among the constructor's
                // arguments.
                rewards = row.buildRewards()
                socials = row.buildSocialLinks()
                vouchers = vouchersByShop[r.GUID] ?: emptyList()
                news = newsByShop[r.GUID] ?: emptyList()
            }
        }
        // The repository is replaced only after every row has been mapped, so a missing root shop
        // or point name throws and leaves the stored shops untouched.
        shopRepository.database.withTransaction {
            shopRepository.replaceAll(shops.toMutableList())
        }

    }

    /**
     * Any failing page request throws out of the loop and discards the rows read so far.
     */
    suspend fun loadAllShops(locale: String): List<ShopResponseRow> {

        val result = mutableListOf<ShopResponseRow>()
        var offset = 0
        val pageSize = 100

        while (true) {
            val page = shopService.findShops(
                ShopsRequest(
                    fromRow = offset,
                    pageSize = pageSize,
                    locale = locale
                )
            )

            result += page.rows
            // offset grows by pageSize, not by the rows received, and each page's own rowCount
            // decides when to stop. A count that changes between pages therefore changes how many
            // requests are made.
            offset += pageSize

            // Paging stops once the next offset reaches the reported row count. With rowCount 250
            // this asks for offsets 0, 100 and 200, three requests. With rowCount 0 one request is
            // still made.
            if (offset >= page.rowCount) break
        }

        // The cache is refilled only after every page has loaded.
        responsesCache.shopResponseRows = result

        return result
    }


}
