package repository

import app.data.shop.Reward
import app.data.shop.RewardDao

/**
 * Deletes every row, not just one shop's; an empty list leaves the table empty.
 */
suspend fun RewardDao.replaceNews(items: List<Reward>) {
    this.deleteAll()
    this.insert(items)
}
