/*
 * Deletes a shop's social links, stamps shopId onto the given objects, then inserts them.
 */
package repository

import app.data.shop.SocialDao
import app.data.shop.SocialLink

suspend fun SocialDao.replaceSocialsForShop(shopId: Long, socials: List<SocialLink>) {
    this.deleteSocialsByShop(shopId)
    socials.forEach { it.shopId = shopId }
    this.insertSocials(socials)
}
