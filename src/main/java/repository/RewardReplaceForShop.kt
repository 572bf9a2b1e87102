package repository

import app.data.shop.Reward2
import app.data.shop.RewardDao2

/**
 * Replaces the shop's rewards; each reward's shopId is overwritten on the caller's objects.
 */
suspend fun RewardDao2.replaceRewardsForShop(shopId: Long,rewards: List<Reward2>) {
    this.deleteRewardsByShop(shopId)
    rewards.forEach { it.shopId = shopId }
    this.insertRewards(rewards)
}
