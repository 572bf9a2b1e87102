/*
 * Writes a SQLite file by hand in the schema of database version 7, then opens it through
 * openDatabase, which uses the same file name, so Room has to run every migration from 7 to 12 on
 * it. writeVersion7 must finish and close its connection before openDatabase runs. The checks then
 * read each kind of row back through the current DAOs: shop balances and the location and
 * subscription flags, the voucher, the social link and the customer's e-mail and password, and
 * finally the file's version.
 */
package app.data.shop

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    /**
     * One column list serves both the CREATE and the INSERT statements, so the values keep their
     * order; replacing each comma with " TEXT," turns "guid, parent_guid" into "guid TEXT,
     * parent_guid" and leaves the last name, points_name, without a type, which SQLite accepts.
     */
    private val shopColumns = "guid, parent_guid, name, company, address1, address2, zipcode, city, country, email, website, " +
        "phone, info, active, sort_order, has_webshop, webshop, points_decimals, logo, points_earned, program, point_name, points_name"

    /** Writes a database file as version 7 of the app left it: a root shop, one location, a customer. */
    private fun writeVersion7() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("loyalty_database")
        // The databases directory may not exist yet in a fresh Robolectric application, and the
        // file cannot be created without it.
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // The shop with id 2 has 'root' as parent_guid, and the social row and the voucher both
        // point at shop_id 2.
        listOf(
            "CREATE TABLE Shop(${shopColumns.replace(",", " TEXT,")}, opened_on INTEGER, open_hours TEXT NOT NULL DEFAULT '', shop_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE Reward(title TEXT, description TEXT, points INTEGER, long_description TEXT, image TEXT, url TEXT, logo_url TEXT, shopName TEXT, shopLogoUrl TEXT, shop_id INTEGER, reward_id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE New(title TEXT, description TEXT, image TEXT, start_date INTEGER, end_date INTEGER, new_id INTEGER PRIMARY KEY AUTOINCREMENT, shop_id INTEGER)",
            "CREATE TABLE Social(name TEXT, link TEXT, social_id INTEGER PRIMARY KEY AUTOINCREMENT, shop_id INTEGER)",
            "CREATE TABLE Field(name TEXT, type TEXT, string_length INTEGER, enum_values TEXT, required INTEGER, visible INTEGER, label TEXT, field_id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE User(guid TEXT, name TEXT, surname TEXT, gender INTEGER, company TEXT, language INTEGER, email TEXT NOT NULL, email_validated INTEGER, has_card INTEGER, address1 TEXT, address2 TEXT, zipcode TEXT, city TEXT, country TEXT, password TEXT, photo TEXT, mobile TEXT, phone TEXT, note TEXT, status INTEGER, date_of_birth INTEGER, user_id INTEGER NOT NULL PRIMARY KEY, updated_at INTEGER)",
            "CREATE TABLE voucher(guid TEXT NOT NULL, name TEXT NOT NULL, info TEXT NOT NULL, type TEXT NOT NULL, cost INTEGER NOT NULL, logo TEXT NOT NULL, logo_type TEXT NOT NULL, shop_id INTEGER NOT NULL, voucher_id INTEGER NOT NULL PRIMARY KEY)",
            "INSERT INTO Shop($shopColumns, shop_id) VALUES ('root', '', 'Root', 'Root Co', '', '', '', '', '', '', '', '', '', 1, 0, 0, '', 0, '', 12.5, '', 'pt', 'pts', 1)",
            "INSERT INTO Shop($shopColumns, shop_id) VALUES ('shop', 'root', 'Shop', 'Shop Co', '', '', '', '', '', '', '', '', '', 1, 0, 0, '', 0, '', 3.0, '', 'pt', 'pts', 2)",
            "INSERT INTO Social VALUES ('site', 'https://shop', 1, 2)",
            "INSERT INTO voucher VALUES ('v1', 'Coffee', 'free', 'gift', 10, 'logo', 'png', 2, 1)",
            "INSERT INTO User VALUES ('guid-1', 'Ada', 'Lovelace', NULL, '', NULL, 'ada@example.org', 1, 1, '', '', '', '', '', 'hash', '', '', '', '', 0, NULL, 1, 0)",
        ).forEach(db::execSQL)
        // Setting the version writes SQLite's user_version, which Room reads to choose the
        // migrations to run; closing releases the file before Room opens it.
        db.version = 7
        db.close()
    }

    @Test
    fun version7FileIsMigratedTo12WithItsData() = runBlocking {
        writeVersion7()
        val db = openDatabase()
        val shops = db.getShopDao().getAllShops().associateBy { it.guid }
        // The root's balance of 12.5 must survive exactly, with a delta of 0.0.
        assertEquals(12.5, shops.getValue("root").pointsEarned, 0.0)
        // Only the shop that is no other shop's parent is a subscribed location.
        assertEquals(listOf(false, false, true, true), listOf("root", "shop").flatMap { listOf(shops.getValue(it).isLocation, shops.getValue(it).subscribed) })
        // The voucher is still found under shop id 2, so the migrations keep shop ids.
        assertEquals(listOf("Coffee"), db.getVoucherDao().getVouchersByShop(2).map { it.name })
        // The social row was written with shop_id 2 and is found here through that shop's guid
        // "shop".
        assertEquals(listOf("https://shop"), db.getSocialDao().getSocialsByShopGuid("shop").map { it.link })
        // The profile is read on the IO dispatcher so the query does not run on the test thread.
        val user = withContext(Dispatchers.IO) { db.getUserDao().getProfile() }!!
        assertEquals(listOf("ada@example.org", "hash"), listOf(user.email, user.password))
        // Asks SQLite for the version, so the check does not depend on what Room reports.
        assertEquals(12, db.openHelper.readableDatabase.version)
        db.close()
    }
}
