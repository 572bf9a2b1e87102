/*
 * Clears the repository's shops and their child rows, then reinserts the given shops ordered
 * parent-before-child, marks leaf shops as locations, and inserts each shop's rewards, news,
 * socials and vouchers under that shop's new id.
 */
package repository

import app.data.shop.Shop
import app.reporting.ErrorReporter

suspend fun ShopRepository.replaceAll(shops: MutableList<Shop>) {
    this.clear()

    // Order the shops so that every parent comes before its children
    val allShops = mutableListOf<Shop>()
    var parentShops = mutableListOf<Shop>()

    // Roots are shops with an empty parentGuid; the caller's list is mutated and ends empty unless
    // some shops are unreachable.
    shops.forEach{ shop ->
        if (shop.parentGuid.isEmpty()) {
            allShops.add(shop)
            parentShops.add(shop)
        }
    }

    shops.removeAll(allShops)

    while (shops.isNotEmpty()) {
        val children = mutableListOf<Shop>()
        parentShops.forEach { parent ->
            shops.forEach { child ->
                if (child.parentGuid == parent.guid) {
                    children.add(child)
                    allShops.add(child)
                }
            }
        }
        shops.removeAll(children)

        // No remaining shop names a parent from the previous level, as with an unknown parentGuid
        // or a cycle, so the leftovers are reported and never inserted.
        if (children.isEmpty()) {
            ErrorReporter.getInstance().report(IllegalStateException("Not all shops processed"))
            break
        }
        parentShops = children
    }
    // Shops without children are flagged
    allShops.forEach { shop ->
        if (allShops.none { it.parentGuid == shop.guid }) {
            shop.isLocation = true
        }
    }
    allShops.forEach {
        // The id returned here is copied into each related row before those rows are inserted.
        val newShopId = this.shopDao.insertShop(it)

        it.rewards.forEach { reward ->
            reward.shopId = newShopId
        }
        it.news.forEach { news ->
            news.shopId = newShopId
        }
        it.vouchers.forEach { voucher ->
            voucher.shopId = newShopId
        }
        it.socials.forEach { social ->
            social.shopId = newShopId
        }
        rewardDao.insertRewards(it.rewards)
        newsDao.insert(it.news)
        socialDao.insertSocials(it.socials)
        voucherDao.insert(it.vouchers)
    }
}
