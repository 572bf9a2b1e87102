/*
 * Declares suspend reads of rewards for all shops or one, inserts of ShopReward rows, and deletes
 * of one shop's rewards.
 */
package app.data.shop;

import app.auth.Reward;

/** Data access for the rewards of shops. */
public interface RewardDao {
    /**
     * In RewardDaoImpl, this runs the same DELETE by shop_id as deleteRewardsByShop.
     */
    suspend fun clearRewardsForShop(shopId: Long)

    suspend fun getAllRewards(): List<Reward>

    suspend fun deleteRewardsByShop(shopId: Long)

    suspend fun insertRewards(list: List<ShopReward>)

    suspend fun getRewardsForShop(shopId: Long): List<Reward>
}
