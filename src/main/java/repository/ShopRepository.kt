/*
 * Holds the shop-related DAOs; clear() fetches every shop id, deletes each shop's rewards, news,
 * socials and vouchers, then the shops themselves, so child rows go before their parents, and it
 * opens no transaction itself.
 */
package repository

import app.data.shop.NewsDao
import app.data.shop.RewardDao
import app.data.shop.ShopDao
import app.data.shop.SocialDao
import app.data.shop.VoucherDao
import nl.ralrotia.loyalty.db.AppDatabase

class ShopRepository(
    val database: AppDatabase,
    val shopDao: ShopDao,
    val rewardDao: RewardDao,
    val newsDao: NewsDao,
    val socialDao: SocialDao,
    val voucherDao: VoucherDao,
) {

    suspend fun clear() {
        val shopIds = shopDao.getShopIds()
        shopIds.forEach { shopId ->
            rewardDao.clearRewardsForShop(shopId)
            newsDao.deleteByShopId(shopId)
            socialDao.deleteSocialsByShop(shopId)
            voucherDao.deleteByShopId(shopId)
        }
        shopDao.deleteShops(shopIds)
    }
}
