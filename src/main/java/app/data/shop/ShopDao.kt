/*
 * Declares the shop table operations ShopDaoImpl runs: an insert that returns the new row id,
 * reads of the root shop, all shops, ids and keys, deletes by id, and updates of points, details,
 * or the active and mailing flags. The two points reads give null when no row matches or the value
 * is NULL.
 */
package app.data.shop;

/** Data access for shops. */
public interface ShopDao {
    suspend fun getRootPointsEarned(): Double?

    suspend fun insertShop(shop: Shop): Long

    suspend fun getShop(): Shop?

    suspend fun deleteShops(ids: List<Long>)

    suspend fun getPointsBalance(shopId: Long): Double?

    suspend fun getShopKeys(): List<ShopKey>

    suspend fun getShopIds(): List<Long>

    suspend fun getAllShops(): List<Shop>

    suspend fun updatePointsEarned(pointsEarned: Double, shopId: Long)

    /**
     * shopId sits between country and phone. Positional callers must follow this order, which is
     * not the column order of the table.
     */
    suspend fun updateShopDetails(company: String, contactPerson: String, address1: String, address2: String, zipcode: String, city: String, country: String, shopId: Long, phone: String, email: String)

    suspend fun updateActive(active: Int, mailings: Boolean, guid: String)
}
