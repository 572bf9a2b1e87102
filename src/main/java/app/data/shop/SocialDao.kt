/*
 * Declares suspending access to SocialLink rows: reads by shop id, by shop guid or of the root
 * set, a bulk insert, and a delete by shop.
 */
package app.data.shop;

/**
 * Coroutine-style DAO. Each method takes a Continuation, and its Object return carries either the
 * result or a suspension marker.
 */
public interface SocialDao {
    suspend fun deleteSocialsByShop(shopId: Long)

    suspend fun insertSocials(list: List<SocialLink>)

    suspend fun getSocialsByShopGuid(shopGuid: String?): List<SocialLink>

    suspend fun getRootSocials(): List<SocialLink>

    suspend fun getSocialsByShop(shopId: Long): List<SocialLink>
}
