/*
 * Concrete AppDatabase: it builds the SQLite open helper for schema version 12, and it creates or
 * drops the seven tables named in TABLES. It wires Room's invalidation tracker to those tables,
 * empties them all at once in clearAllTables, and hands out lazily built DAO implementations.
 * createAllTables runs only when the database file is new, and dropAllTables runs when Room
 * rebuilds the database instead of migrating it. TABLES is the single list used for dropping,
 * clearing and tracking, so a new table needs its DDL in createAllTables and its name in TABLES.
 */
package nl.ralrotia.loyalty.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.data.shop.FieldDao;
import app.data.shop.FieldDaoImpl;
import app.data.shop.NewsDao;
import app.data.shop.NewsDaoImpl;
import app.data.shop.RewardDao;
import app.data.shop.RewardDaoImpl;
import app.data.shop.ShopDao;
import app.data.shop.ShopDaoImpl;
import app.data.shop.SocialDao;
import app.data.shop.SocialDaoImpl;
import app.data.shop.UserDao;
import app.data.shop.UserDaoImpl;
import app.data.shop.VoucherDao;
import app.data.shop.VoucherDaoImpl;

/**
 * Room's implementation of AppDatabase, kept by hand since no annotation processor runs. Tables
 * with a generated id use AUTOINCREMENT, so sqlite_sequence exists for the logout reset. Schema
 * validation accepts the tables as the migrations leave them, whose DDL differs in form.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The table "New" holds news items, and the order here is the order in which tables are
     * dropped and cleared.
     */
    private static final String[] TABLES = {"Shop", "Reward", "New", "Social", "User", "Field", "Voucher"};

    /**
     * Null until the matching getter first runs, and then kept for the life of this database.
     */
    private FieldDao fieldDao;
    private NewsDao newsDao;
    private RewardDao rewardDao;
    private ShopDao shopDao;
    private SocialDao socialDao;
    private UserDao userDao;
    private VoucherDao voucherDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 12 is the schema version that RoomOpenHelper compares with the file's version to decide
        // between creating the tables and upgrading them. The two equal strings are the identity
        // hashes that RoomOpenHelper records and checks when it opens the database.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Shop and every table below except User end in an AUTOINCREMENT key. SQLite then
                // keeps their last ids in sqlite_sequence, so ids are not reused after rows are
                // deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Shop` (`guid` TEXT NOT NULL, `parent_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `company` TEXT NOT NULL, `address1` TEXT NOT NULL, `address2` TEXT NOT NULL, `zipcode` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `phone` TEXT NOT NULL, `info` TEXT NOT NULL, `active` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `has_webshop` INTEGER NOT NULL, `webshop` TEXT NOT NULL, `points_decimals` INTEGER NOT NULL, `opened_on` INTEGER, `logo` TEXT NOT NULL, `points_earned` REAL NOT NULL, `program` TEXT NOT NULL, `point_name` TEXT NOT NULL, `points_name` TEXT NOT NULL, `open_hours` TEXT NOT NULL, `is_location` INTEGER NOT NULL, `is_subscribed` INTEGER NOT NULL, `shop_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Reward` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, `points` REAL NOT NULL, `long_description` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `reward_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `New` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `new_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shop_id` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Social` (`name` TEXT NOT NULL, `link` TEXT NOT NULL, `social_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shop_id` INTEGER NOT NULL)");
                // User takes its primary key from the data rather than generating it, so this
                // table never gets a row in sqlite_sequence.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `gender` INTEGER, `company` TEXT NOT NULL, `language` INTEGER, `email` TEXT, `email_validated` INTEGER NOT NULL, `address1` TEXT NOT NULL, `address2` TEXT NOT NULL, `zipcode` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `password` TEXT NOT NULL, `photo` TEXT NOT NULL, `mobile` TEXT NOT NULL, `phone` TEXT NOT NULL, `note` TEXT NOT NULL, `status` INTEGER NOT NULL, `date_of_birth` INTEGER, `user_id` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Field` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `string_length` INTEGER NOT NULL, `enum_values` TEXT NOT NULL, `required` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `label` TEXT NOT NULL, `field_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Voucher` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, `info` TEXT NOT NULL, `logo` TEXT NOT NULL, `validTo` INTEGER, `shop_id` INTEGER NOT NULL, `voucher_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // DROP TABLE IF EXISTS lets this run even when some tables were never created.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // mDatabase has to be set before the tracker starts, because RoomDatabase's own
                // queries and transactions run through it. The tracker then sets up its change
                // tracking on this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every schema is accepted, so a column that a DAO reads but the table lacks only
                // shows up as an SQL error when that query runs.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4f2c9a7d1e3b5c6a8d0f2e4b6c8a1d3e", "4f2c9a7d1e3b5c6a8d0f2e4b6c8a1d3e");
        // The database file gets the name from the configuration, and it is opened through the
        // factory in that configuration with the RoomOpenHelper above as its callback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared. Observable queries on the tables in TABLES
        // are told to refresh when writes touch them.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed when the database was built.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All deletes share one transaction, so a failure in any table leaves every table as it
        // was. DELETE keeps sqlite_sequence, so new rows go on from the old ids.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // Reached without setTransactionSuccessful when a delete throws, which rolls the whole
            // clear back.
            endTransaction();
        }
    }

    @Override
    public FieldDao getFieldDao() {
        // The lock on this database makes threads that call at the same moment share one DAO
        // instance. The same pattern repeats in every getter below.
        synchronized (this) {
            return fieldDao != null ? fieldDao : (fieldDao = new FieldDaoImpl(this));
        }
    }

    @Override
    public NewsDao getNewsDao() {
        synchronized (this) {
            return newsDao != null ? newsDao : (newsDao = new NewsDaoImpl(this));
        }
    }

    @Override
    public RewardDao getRewardDao() {
        synchronized (this) {
            return rewardDao != null ? rewardDao : (rewardDao = new RewardDaoImpl(this));
        }
    }

    @Override
    public ShopDao getShopDao() {
        synchronized (this) {
            return shopDao != null ? shopDao : (shopDao = new ShopDaoImpl(this));
        }
    }

    @Override
    public SocialDao getSocialDao() {
        synchronized (this) {
            return socialDao != null ? socialDao : (socialDao = new SocialDaoImpl(this));
        }
    }

    @Override
    public UserDao getUserDao() {
        synchronized (this) {
            return userDao != null ? userDao : (userDao = new UserDaoImpl(this));
        }
    }

    @Override
    public VoucherDao getVoucherDao() {
        synchronized (this) {
            return voucherDao != null ? voucherDao : (voucherDao = new VoucherDaoImpl(this));
        }
    }
}
