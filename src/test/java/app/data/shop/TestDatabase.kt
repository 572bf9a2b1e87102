package app.data.shop

import androidx.room.Room
import nl.ralrotia.loyalty.db.AppDatabase
import org.robolectric.RuntimeEnvironment

/** Builds the database as the app's DI component does, with every migration. */
fun openDatabase(): AppDatabase = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "loyalty_database")
    .addMigrations(Migration1To2(), Migration2To3(), Migration3To4(), Migration4To5(), Migration5To6(), Migration6To7(),
        Migration7To8(), Migration8To9(), Migration9To10(), ShopMigration10To11(), Migration11To12())
    .build()
