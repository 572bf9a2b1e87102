/*
 * Tests ShopRepository.replaceAll on a database from openDatabase. It checks that a three-level
 * shop chain given leaf first is stored parents first, each shop with its rewards, news, socials
 * and vouchers. It also checks that a second call keeps nothing from the first.
 */
package repository

import app.data.shop.ShopNews
import app.data.shop.ShopReward
import app.data.shop.Shop
import app.data.shop.SocialLink
import app.data.shop.Voucher
import app.data.shop.openDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopRepositoryTest {
    /**
     * shop uses the guid as id and name and gives one row of each child kind labelled with the
     * guid, so every stored child row can be matched to its shop.
     */
    private fun shop(guid: String, parent: String) = Shop(guid, parent, guid, "Company $guid", "", "", "", "", "", "", "", "", "",
        true, 0, false, "", 0, null, "", 10.0, "", "point", "points", "", false, false).apply {
        rewards = listOf(ShopReward("reward $guid", "", 5.0, "", "", "", ""))
        news = listOf(ShopNews("news $guid", "", "image $guid", null, null))
        socials = listOf(SocialLink("site", "link $guid"))
        vouchers = listOf(Voucher("v-$guid", "voucher $guid", "", null, ""))
    }

    @Test
    fun replaceAllStoresParentsFirstWithEachShopsRows() = runBlocking {
        val db = openDatabase()
        val repository = ShopRepository(db, db.getShopDao(), db.getRewardDao(), db.getNewsDao(), db.getSocialDao(), db.getVoucherDao())
        // The list is in reverse of parent order, leaf, mid, root, so the repository has to
        // reorder it.
        repository.replaceAll(mutableListOf(shop("leaf", "mid"), shop("mid", "root"), shop("root", "")))

        // Sorting by shopId and expecting root, mid, leaf checks the insert order through the
        // assigned ids.
        val shops = repository.shopDao.getAllShops().sortedBy { it.shopId }
        assertEquals(listOf("root", "mid", "leaf"), shops.map { it.guid })
        // Only the leaf, which no shop names as parent, is marked as a location.
        assertEquals(listOf(false, false, true), shops.map { it.isLocation })
        for (stored in shops) {
            // Each child kind is looked up by the shopId the database gave the shop, not by guid.
            assertEquals(listOf("reward ${stored.guid}"), repository.rewardDao.getRewardsForShop(stored.shopId).map { it.title })
            assertEquals(listOf("image ${stored.guid}"), repository.newsDao.getNewsByShop(stored.shopId).map { it.image })
            assertEquals(listOf("link ${stored.guid}"), repository.socialDao.getSocialsByShop(stored.shopId).map { it.link })
            assertEquals(listOf("voucher ${stored.guid}"), repository.voucherDao.getVouchersByShop(stored.shopId).map { it.name })
        }

        // The second call stores one root shop; every earlier shop and child row must be gone.
        repository.replaceAll(mutableListOf(shop("other", "")))
        assertEquals(listOf("other"), repository.shopDao.getAllShops().map { it.guid })
        assertEquals(listOf("reward other"), repository.rewardDao.getAllRewards().map { it.title })
        assertEquals(listOf("news other"), repository.newsDao.getNews().map { it.title })
        assertEquals(listOf("voucher other"), repository.voucherDao.getVouchers().map { it.name })
        // getRootSocials returns the new shop's link because that shop has an empty parent and is
        // the root.
        assertEquals(listOf("link other"), repository.socialDao.getRootSocials().map { it.link })
        db.close()
    }
}
