/*
 * Replaces all stored news with the given items, deleting before inserting.
 */
package repository

import app.data.shop.ShopNews
import app.data.shop.NewsDao

suspend fun NewsDao.replaceNews(items: List<ShopNews>) {
    this.deleteAll()
    this.insert(items)
}
