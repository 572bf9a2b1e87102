/*
 * Reads and writes voucher rows through Room on behalf of the VoucherDao interface. The
 * constructor prepares one insert adapter and two reusable delete statements. Each public method
 * hands a Callable to CoroutinesRoom.execute and returns its result through the given
 * Continuation. The two read methods join voucher to shop and turn each row into a
 * VoucherWithShop, converting the stored validTo number into a Calendar through the shared
 * Converters. The write methods each run in their own transaction that commits only if the
 * statement finishes without an exception.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.auth.VoucherWithShop;
import app.data.converter.Converters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VoucherDaoImpl implements VoucherDao {
    public final RoomDatabase database;
    /**
     * This converter instance is used by both directions: toTimestamp when binding validTo on
     * insert, and toCalendar when reading it back.
     */
    public final Converters converters = new Converters();
    public final EntityInsertionAdapter<Voucher> insertionAdapter;
    public final SharedSQLiteStatement deleteByShopAdapter;
    public final SharedSQLiteStatement deleteAllAdapter;

    public VoucherDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Voucher>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices 1 to 7 used below. OR ABORT makes a
                // constraint conflict throw, which stops the batch before the transaction is
                // marked successful.
                return "INSERT OR ABORT INTO `Voucher` (`guid`,`name`,`info`,`validTo`,`logo`,`voucher_id`,`shop_id`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            // Each nullable field is bound as NULL or as its value at the position set by the
            // column list.
            public void bind(SupportSQLiteStatement statement, Voucher value) {
                String guid = value.guid;
                if (guid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, guid);
                }
                String name = value.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String info = value.info;
                if (info == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, info);
                }
                // validTo goes through the converter, and a null result is stored as NULL.
                Long timestamp = VoucherDaoImpl.this.converters.toTimestamp(value.validTo);
                if (timestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, timestamp.longValue());
                }
                String logo = value.logo;
                if (logo == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, logo);
                }
                // voucher_id 0 becomes NULL through nullif, so the id is generated
                statement.bindLong(6, 0L);
                // shopId is a primitive, so an unset voucher is bound with shop id 0.
                statement.bindLong(7, value.shopId);
            }
        };
        // A SharedSQLiteStatement compiles its query once and hands it out through acquire; each
        // user must release it afterwards.
        this.deleteByShopAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM voucher WHERE shop_id = ?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM voucher";
            }
        };
    }

    /**
     * The inner join drops vouchers whose shop_id matches no shop row. The query is acquired
     * outside the Callable and released in its finally block, so each call uses its own query
     * object.
     */
    public Object getVouchers(Continuation<? super List<VoucherWithShop>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT voucher.name as name, voucher.info as info, voucher.logo as logo, shop.logo as shopLogo, shop.company as shopName, voucher.validTo as validTo FROM voucher JOIN shop ON voucher.shop_id = shop.shop_id", 0);
        // The false flag runs the read outside a transaction. The CancellationSignal lets a
        // cancelled coroutine cancel the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<VoucherWithShop>>() {
            public List<VoucherWithShop> call() throws Exception {
                Cursor cursor = DBUtil.query(VoucherDaoImpl.this.database, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
                    int shopLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopLogo");
                    int shopNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopName");
                    int validToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validTo");
                    // The list is sized from the row count, and an empty result yields an empty
                    // list, not null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
                        String shopLogo = cursor.isNull(shopLogoIndex) ? null : cursor.getString(shopLogoIndex);
                        String shopName = cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex);
                        Long validTo = cursor.isNull(validToIndex) ? null : Long.valueOf(cursor.getLong(validToIndex));
                        // VoucherWithShop takes validTo third, which differs from the select
                        // order; a NULL validTo is handed to toCalendar as null.
                        list.add(new VoucherWithShop(name, info, VoucherDaoImpl.this.converters.toCalendar(validTo), logo, shopLogo, shopName));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs the same join as getVouchers, narrowed to one shop. The shop id is bound before
     * execution, into the single slot that acquire reserved.
     */
    public Object getVouchersByShop(final long shopId, Continuation<? super List<VoucherWithShop>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT voucher.name as name, voucher.info as info, voucher.logo as logo, shop.logo as shopLogo, shop.company as shopName, voucher.validTo as validTo FROM voucher JOIN shop ON voucher.shop_id = shop.shop_id WHERE shop.shop_id = ?", 1);
        query.bindLong(1, shopId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<VoucherWithShop>>() {
            public List<VoucherWithShop> call() throws Exception {
                Cursor cursor = DBUtil.query(VoucherDaoImpl.this.database, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
                    int shopLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopLogo");
                    int shopNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopName");
                    int validToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validTo");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
                        String shopLogo = cursor.isNull(shopLogoIndex) ? null : cursor.getString(shopLogoIndex);
                        String shopName = cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex);
                        Long validTo = cursor.isNull(validToIndex) ? null : Long.valueOf(cursor.getLong(validToIndex));
                        list.add(new VoucherWithShop(name, info, VoucherDaoImpl.this.converters.toCalendar(validTo), logo, shopLogo, shopName));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * The true flag makes Room run this as a write. An empty list opens and commits a transaction
     * that inserts nothing.
     */
    public Object insert(final List<Voucher> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room throws here if called inside a suspending transaction on this thread, where
                // a blocking transaction would be unsafe.
                VoucherDaoImpl.this.database.assertNotSuspendingTransaction();
                VoucherDaoImpl.this.database.beginTransaction();
                try {
                    VoucherDaoImpl.this.insertionAdapter.insert(list);
                    VoucherDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; after an
                    // exception from the insert it rolls back every row of the list.
                    VoucherDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every voucher of the given shop in one transaction; when no row matches, it commits
     * with nothing removed.
     */
    public Object deleteByShopId(final long shopId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The acquired statement is released in the finally block even when the delete
                // throws, so the shared statement can be reused.
                SupportSQLiteStatement statement = VoucherDaoImpl.this.deleteByShopAdapter.acquire();
                statement.bindLong(1, shopId);
                VoucherDaoImpl.this.database.assertNotSuspendingTransaction();
                VoucherDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    VoucherDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VoucherDaoImpl.this.database.endTransaction();
                    VoucherDaoImpl.this.deleteByShopAdapter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Empties the voucher table in one transaction, leaving the shop table untouched.
     */
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = VoucherDaoImpl.this.deleteAllAdapter.acquire();
                VoucherDaoImpl.this.database.assertNotSuspendingTransaction();
                VoucherDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    VoucherDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, matching the order
                    // used in deleteByShopId.
                    VoucherDaoImpl.this.database.endTransaction();
                    VoucherDaoImpl.this.deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
