/*
 * Declares suspend reads of promotions, all or for one shop id, plus deletes and inserts of
 * ShopNews rows.
 */
package app.data.shop;

import app.auth.Promotion;

/**
 * Kotlin suspend functions seen from Java: the Continuation comes last and the result is returned
 * as Object.
 */
public interface NewsDao {
    suspend fun getNews(): List<Promotion>

    suspend fun getNewsByShop(shopId: Long): List<Promotion>

    suspend fun deleteAll()

    suspend fun deleteByShopId(shopId: Long)

    suspend fun insert(list: List<ShopNews>)
}
