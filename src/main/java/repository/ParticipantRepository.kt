package repository

import app.data.shop.RewardDao2
import nl.ralrotia.loyalty.db.AppDatabase

/** The shops' rewards, with the database that keeps them. */
class ParticipantRepository(val database: AppDatabase, val rewardDao: RewardDao2)
