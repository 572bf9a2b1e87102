package repository

import app.data.shop.ShopReward
import app.data.shop.RewardDao

/**
 * Replaces the shop's rewards; each reward's shopId is overwritten on the caller's objects.
 */
suspend fun RewardDao.replaceRewardsForShop(shopId: Long,rewards: List<ShopReward>) {
    this.deleteRewardsByShop(shopId)
    rewards.forEach { it.shopId = shopId }
    this.insertRewards(rewards)
}
