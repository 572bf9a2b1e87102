package repository

import app.data.shop.NewsDao
import nl.ralrotia.loyalty.db.AppDatabase

/** The shops' news, with the database that keeps them. */
class NewsRepository(val database: AppDatabase, val newsDao: NewsDao)
