/*
 * Stores and reads loyalty rewards in a Room database as Kotlin suspend functions, each wrapping
 * its work in a Callable run by CoroutinesRoom.execute. insertRewards writes a list of ShopReward
 * rows inside one transaction, and the two delete methods run the same shared statement bound to a
 * shop id. The two reads join reward with shop, add the shop's name, logo and points_earned to
 * each row, and return Reward objects sorted by points, either across all shops or for one shop.
 */
package app.data.shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.auth.Reward;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for rewards. Writes take ShopReward and reads return Reward, built from the
 * reward row joined with its shop.
 */
public final class RewardDaoImpl implements RewardDao {
    /**
     * Compiled once. Each delete call must release() it after use so the next acquire() can hand
     * out the cached statement again.
     */
    public final SharedSQLiteStatement deleteByShopStatement;
    /**
     * The single database used by every transaction and query in this class.
     */
    public final RoomDatabase database;
    /**
     * Created once; its compiled INSERT is rebound for each list element in insertRewards.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Only builds the statement objects; no SQL runs until a DAO method is called.
     */
    public RewardDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The nine columns match parameter indices 1 to 9 in bind(). Adding or moving a
                // column means renumbering every bind after it.
                return "INSERT OR ABORT INTO `Reward` (`title`,`description`,`points`,`long_description`,`image`,`url`,`logo_url`,`reward_id`,`shop_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            // The adapter calls this once per list element, filling all nine placeholders before
            // it executes the INSERT.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Every element is cast to ShopReward, so the list given to insertRewards must hold
                // nothing else.
                ShopReward reward = (ShopReward) value;
                String _tmpTitle = reward.title;
                if (_tmpTitle == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmpTitle);
                }
                String _tmpDescription = reward.description;
                if (_tmpDescription == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpDescription);
                }
                // points is a primitive double, so it is never null and needs no bindNull branch.
                statement.bindDouble(3, reward.points);
                String _tmpLongDescription = reward.longDescription;
                if (_tmpLongDescription == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmpLongDescription);
                }
                // image is written to the image column, and both reads return it under the alias
                // imageUrl.
                String _tmpImage = reward.image;
                if (_tmpImage == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmpImage);
                }
                String _tmpUrl = reward.url;
                if (_tmpUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpUrl);
                }
                // logoUrl is stored in logo_url and read back as logoUrl. The shop's own logo is a
                // separate value, read from shop.logo as shopLogoUrl.
                String _tmpLogoUrl = reward.logoUrl;
                if (_tmpLogoUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpLogoUrl);
                }
                // 0 turns into NULL through nullif, so the database generates the id
                statement.bindLong(8, 0L);
                // shopId defaults to 0 in ShopReward. Rows inserted without setting it carry shop_id
                // 0 and match no shop in the joined reads.
                statement.bindLong(9, reward.shopId);
            }
        };
        // A single shared statement serves both deleteRewardsByShop and clearRewardsForShop. Each
        // call gets it through acquire() and binds its own shopId before running.
        this.deleteByShopStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM reward WHERE shop_id = ?";
            }
        };
    }

    /**
     * The Object return and trailing Continuation are the Java shape of a Kotlin suspend function.
     * The true flag runs the Callable in Room's transaction context. An empty list inserts nothing
     * and commits.
     */
    @Override
    public Object insertRewards(final List<ShopReward> rewards, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RewardDaoImpl.this.database.assertNotMainThread();
                // One transaction covers the whole list. If the fourth of five rewards fails, the
                // three already inserted are rolled back with it.
                RewardDaoImpl.this.database.beginTransaction();
                try {
                    // If insert() throws partway through the list, setTransactionSuccessful() is
                    // skipped while endTransaction() in finally
                    // still runs.
                    RewardDaoImpl.this.insertionAdapter.insert(rewards);
                    RewardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RewardDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every reward row whose shop_id equals shopId. It runs the same SQL and steps as
     * clearRewardsForShop, so calling either one gives the same result.
     */
    @Override
    public Object deleteRewardsByShop(final long shopId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = RewardDaoImpl.this.deleteByShopStatement.acquire();
                // Bound right after acquire() and before execution, so each call runs with its own
                // shopId rather than a value left from an earlier delete.
                _stmt.bindLong(1, shopId);
                RewardDaoImpl.this.database.assertNotMainThread();
                RewardDaoImpl.this.database.beginTransaction();
                try {
                    // A shopId with no rewards deletes nothing and still commits; the affected row
                    // count is discarded.
                    _stmt.executeUpdateDelete();
                    RewardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RewardDaoImpl.this.database.endTransaction();
                    // Hand the shared statement back for reuse.
                    RewardDaoImpl.this.deleteByShopStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the same delete as deleteRewardsByShop through the same shared statement.
     */
    @Override
    public Object clearRewardsForShop(final long shopId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = RewardDaoImpl.this.deleteByShopStatement.acquire();
                _stmt.bindLong(1, shopId);
                RewardDaoImpl.this.database.assertNotMainThread();
                RewardDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    RewardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RewardDaoImpl.this.database.endTransaction();
                    // Released after endTransaction() on both success and failure.
                    RewardDaoImpl.this.deleteByShopStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * No transaction wraps this read. ORDER BY r.shop_id, r.points groups rewards by shop and
     * sorts each group by points: rows (shop 2, 50), (shop 1, 100), (shop 1, 20) come back as (1,
     * 20), (1, 100), (2, 50). The inner join leaves out any reward whose shop_id matches no shop.
     */
    @Override
    public Object getAllRewards(Continuation<? super List<Reward>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT r.shop_id as shopId, r.title, r.description, r.long_description as longDescription, r.image as imageUrl, r.url as url, r.logo_url as logoUrl, r.points, s.points_earned as pointsEarned, s.company as shopName, s.logo as shopLogoUrl FROM reward r JOIN shop s ON s.shop_id = r.shop_id ORDER BY r.shop_id, r.points", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Reward>>() {
            @Override
            public List<Reward> call() {
                Cursor _cursor = DBUtil.query(RewardDaoImpl.this.database, _statement, false, null);
                try {
                    // Indices are looked up by alias once per query, and a missing alias throws
                    // before any row is read. The aliases in the SQL and these names must change
                    // together.
                    int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    int _cursorIndexOfPointsEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsEarned");
                    int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
                    int _cursorIndexOfShopLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shopLogoUrl");
                    // getCount() sizes the list to the result, so it does not grow while it fills.
                    ArrayList<Reward> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Read without a null check. The inner join returns only rows where
                        // r.shop_id equals a shop's shop_id, and NULL never compares equal, so
                        // this column cannot be NULL here.
                        long _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpLongDescription = _cursor.isNull(_cursorIndexOfLongDescription) ? null : _cursor.getString(_cursorIndexOfLongDescription);
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                        String _tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
                        double _tmpPoints = _cursor.getDouble(_cursorIndexOfPoints);
                        // pointsEarned comes from the shop row, so every reward of the same shop
                        // carries the same value.
                        double _tmpPointsEarned = _cursor.getDouble(_cursorIndexOfPointsEarned);
                        String _tmpShopName = _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName);
                        String _tmpShopLogoUrl = _cursor.isNull(_cursorIndexOfShopLogoUrl) ? null : _cursor.getString(_cursorIndexOfShopLogoUrl);
                        // The two trailing arguments get null because no column of the query
                        // supplies them. Arguments are positional and follow a different order
                        // from the SELECT, so keep them aligned by meaning, not by column order.
                        Reward _item = new Reward(_tmpTitle, _tmpDescription, _tmpLongDescription, _tmpImageUrl, _tmpPoints, _tmpPointsEarned, _tmpUrl, _tmpLogoUrl, _tmpShopName, _tmpShopLogoUrl, _tmpShopId, null, null);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    // Runs on every exit, closing the cursor and returning the pooled query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRewardsForShop(final long shopId, Continuation<? super List<Reward>> continuation) {
        // The same join, filtered to one shop and sorted only by points, lowest first. The columns
        // are listed in a different order than in getAllRewards, which does no harm because every
        // value is looked up by alias.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT r.shop_id as shopId, r.title, r.description, r.long_description as longDescription, s.company as shopName, s.logo as shopLogoUrl, r.image as imageUrl, r.url as url, r.logo_url as logoUrl, r.points, s.points_earned as pointsEarned FROM reward r JOIN shop s ON s.shop_id = r.shop_id WHERE r.shop_id = ? ORDER BY r.points", 1);
        // Bound on the calling thread before execute. An unknown shopId gives an empty list.
        _statement.bindLong(1, shopId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Reward>>() {
            @Override
            public List<Reward> call() {
                Cursor _cursor = DBUtil.query(RewardDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
                    int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
                    int _cursorIndexOfShopLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shopLogoUrl");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    int _cursorIndexOfPointsEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsEarned");
                    ArrayList<Reward> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpLongDescription = _cursor.isNull(_cursorIndexOfLongDescription) ? null : _cursor.getString(_cursorIndexOfLongDescription);
                        String _tmpShopName = _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName);
                        String _tmpShopLogoUrl = _cursor.isNull(_cursorIndexOfShopLogoUrl) ? null : _cursor.getString(_cursorIndexOfShopLogoUrl);
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                        String _tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
                        double _tmpPoints = _cursor.getDouble(_cursorIndexOfPoints);
                        double _tmpPointsEarned = _cursor.getDouble(_cursorIndexOfPointsEarned);
                        // Built with the same argument order and trailing nulls as in
                        // getAllRewards.
                        Reward _item = new Reward(_tmpTitle, _tmpDescription, _tmpLongDescription, _tmpImageUrl, _tmpPoints, _tmpPointsEarned, _tmpUrl, _tmpLogoUrl, _tmpShopName, _tmpShopLogoUrl, _tmpShopId, null, null);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and _statement released, even when building
                    // a Reward throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
