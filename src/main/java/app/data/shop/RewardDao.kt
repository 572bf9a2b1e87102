package app.data.shop

import app.auth.Promotion

/**
 * Data access for the news of shops (implemented by NewsDaoImpl).
 */
interface RewardDao {
    suspend fun getRewards(): List<Promotion>

    suspend fun getRewardsByShop(shopId: Long): List<Promotion>

    suspend fun deleteAll()

    suspend fun deleteByShopId(shopId: Long)

    suspend fun insert(list: List<Reward>)
}
