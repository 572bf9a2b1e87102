/*
 * Stores, deletes and reads social links tied to shops, through Room. The constructor builds an
 * insertion adapter for SocialLink rows and a shared DELETE statement keyed by shop_id. Writes run
 * as suspending calls inside a transaction. The three reads each bind their argument before the
 * work starts, map every row into a SocialLink and release the query when done. They differ only
 * in how the shop is picked: by shop_id, by guid, or as the shop whose parent_guid is empty.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SocialDaoImpl implements SocialDao {
    /**
     * Shared DELETE with one placeholder for shop_id; it must be acquired, bound and released for
     * each use.
     */
    public final SharedSQLiteStatement __deleteAdapter;
    public final RoomDatabase __db;
    /**
     * Adapter that binds the four INSERT placeholders from each SocialLink; insert runs it for
     * every element of the list.
     */
    public final EntityInsertionAdapter<SocialLink> __insertionAdapterOfSocialLink;

    public SocialDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSocialLink = new EntityInsertionAdapter<SocialLink>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a socialId of 0 into NULL, so a link not yet stored is not inserted
                // with key 0; shop_id is bound as given, so the caller must set it before
                // inserting.
                return "INSERT OR ABORT INTO `Social` (`name`,`link`,`social_id`,`shop_id`) VALUES (?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SocialLink value) {
                if (value.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.name);
                }
                if (value.link == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.link);
                }
                // Placeholders 3 and 4 follow the column list: socialId goes into the nullif slot
                // and shopId into shop_id.
                statement.bindLong(3, value.socialId);
                statement.bindLong(4, value.shopId);
            }
        };
        this.__deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM social WHERE shop_id = ?";
            }
        };
    }

    @Override
    public Object insertSocials(final List<SocialLink> list, Continuation<? super Unit> continuation) {
        // Order matters here: the transaction begins first, then the insert, then
        // setTransactionSuccessful() just before returning. If the adapter throws, that is skipped
        // while endTransaction() still runs in finally.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SocialDaoImpl.this.__db.assertNotMainThread();
                SocialDaoImpl.this.__db.beginTransaction();
                try {
                    // The whole list goes through one call inside a single beginTransaction()...endTransaction() bracket, not
                    // one bracket per row.
                    SocialDaoImpl.this.__insertionAdapterOfSocialLink.insert(list);
                    SocialDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SocialDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteSocialsByShop(final long shopId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquiring and binding happen before the try. The finally block covers only the
                // work from beginTransaction() onward.
                SupportSQLiteStatement statement = SocialDaoImpl.this.__deleteAdapter.acquire();
                // Only links whose shop_id equals this value are deleted; a shopId with no links
                // deletes nothing and still commits.
                statement.bindLong(1, shopId);
                SocialDaoImpl.this.__db.assertNotMainThread();
                SocialDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SocialDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SocialDaoImpl.this.__db.endTransaction();
                    // Hand the shared statement back so it can be reused.
                    SocialDaoImpl.this.__deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getSocialsByShop(long shopId, Continuation<? super List<SocialLink>> continuation) {
        // Bound here, on the caller's thread, before execute; the query is released in the
        // finally, so it serves this one read only.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from social WHERE shop_id = ?", 1);
        query.bindLong(1, shopId);
        // The false flag marks a read that needs no transaction; the CancellationSignal lets Room
        // stop the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<SocialLink>>() {
            @Override
            public List<SocialLink> call() {
                Cursor cursor = DBUtil.query(SocialDaoImpl.this.__db, query, false, null);
                try {
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int socialIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "social_id");
                    int shopIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shop_id");
                    // Column positions are found by name before the loop, so they hold for every
                    // row; an empty result gives an empty list.
                    ArrayList<SocialLink> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String link = cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn);
                        SocialLink socialLink = new SocialLink(name, link);
                        // socialId and shopId are not constructor arguments and are set from the
                        // row afterwards.
                        socialLink.socialId = cursor.getLong(socialIdColumn);
                        socialLink.shopId = cursor.getLong(shopIdColumn);
                        arrayList.add(socialLink);
                    }
                    return arrayList;
                } finally {
                    // close() runs before query.release() on every path, including when the mapping
                    // throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRootSocials(Continuation<? super List<SocialLink>> continuation) {
        // The subquery picks the shop with an empty parent_guid; if none exists it yields NULL,
        // shop_id = NULL matches nothing and the list is empty. If several shops qualify, SQLite
        // uses the first row the subquery returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from social WHERE shop_id = (SELECT shop_id FROM shop WHERE parent_guid = '')", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<SocialLink>>() {
            @Override
            public List<SocialLink> call() {
                Cursor cursor = DBUtil.query(SocialDaoImpl.this.__db, query, false, null);
                try {
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int socialIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "social_id");
                    int shopIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shop_id");
                    ArrayList<SocialLink> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String link = cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn);
                        SocialLink socialLink = new SocialLink(name, link);
                        socialLink.socialId = cursor.getLong(socialIdColumn);
                        socialLink.shopId = cursor.getLong(shopIdColumn);
                        arrayList.add(socialLink);
                    }
                    // Built the same way as getSocialsByShop; only the WHERE clause differs.
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSocialsByShopGuid(String shopGuid, Continuation<? super List<SocialLink>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from social WHERE shop_id = (SELECT shop_id FROM shop WHERE guid = ?)", 1);
        // A null guid is bound as NULL; guid = NULL is never true, so the subquery finds no shop
        // and the result is empty, as it is for an unknown guid.
        if (shopGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, shopGuid);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<SocialLink>>() {
            @Override
            public List<SocialLink> call() {
                Cursor cursor = DBUtil.query(SocialDaoImpl.this.__db, query, false, null);
                try {
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int linkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "link");
                    int socialIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "social_id");
                    int shopIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shop_id");
                    ArrayList<SocialLink> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String link = cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn);
                        SocialLink socialLink = new SocialLink(name, link);
                        socialLink.socialId = cursor.getLong(socialIdColumn);
                        socialLink.shopId = cursor.getLong(shopIdColumn);
                        arrayList.add(socialLink);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
