/*
 * The abstract Room database that lists the seven DAOs of the shop data. AppDatabase_Impl supplies
 * the tables and the cached DAO instances behind these getters.
 */
package nl.ralrotia.loyalty.db;

import androidx.room.RoomDatabase;

import app.data.shop.FieldDao;
import app.data.shop.NewsDao;
import app.data.shop.RewardDao;
import app.data.shop.ShopDao;
import app.data.shop.SocialDao;
import app.data.shop.UserDao;
import app.data.shop.VoucherDao;

/**
 * The app's Room database (file loyalty_database, version 12); Room loads its implementation,
 * AppDatabase_Impl, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Each getter returns one DAO per database instance. The implementation creates it on first
     * use.
     */
    public abstract FieldDao getFieldDao();

    public abstract NewsDao getNewsDao();

    public abstract RewardDao getRewardDao();

    public abstract ShopDao getShopDao();

    public abstract SocialDao getSocialDao();

    public abstract UserDao getUserDao();

    public abstract VoucherDao getVoucherDao();
}
