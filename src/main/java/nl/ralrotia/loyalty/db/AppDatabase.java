package nl.ralrotia.loyalty.db;

import androidx.room.RoomDatabase;

import app.data.shop.FieldDao;
import app.data.shop.ProfileRepository;
import app.data.shop.RewardDao;
import app.data.shop.RewardDao2;
import app.data.shop.ShopDao;
import app.data.shop.SocialDao;
import app.data.shop.VoucherDao;

/**
 * The app's Room database (file loyalty_database, version 12); Room loads its implementation,
 * AppDatabase_Impl, by name. The getter names do not follow their DAO types: callers pick each
 * getter by the type it returns.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract FieldDao getUserDao();

    public abstract RewardDao getShopDao();

    public abstract RewardDao2 getRewardDao();

    public abstract ShopDao getSocialDao();

    public abstract SocialDao getNewDao();

    public abstract ProfileRepository getFieldDao();

    public abstract VoucherDao getVoucherDao();
}
