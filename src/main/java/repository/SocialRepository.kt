package repository

import app.data.shop.SocialDao
import nl.ralrotia.loyalty.db.AppDatabase

/** The shops' social links, with the database that keeps them. */
class SocialRepository(val database: AppDatabase, val socialDao: SocialDao)
