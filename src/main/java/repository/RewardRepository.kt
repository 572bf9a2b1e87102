package repository

import app.data.shop.RewardDao
import nl.ralrotia.loyalty.db.AppDatabase

/** The shops' rewards, with the database that keeps them. */
class RewardRepository(val database: AppDatabase, val rewardDao: RewardDao)
