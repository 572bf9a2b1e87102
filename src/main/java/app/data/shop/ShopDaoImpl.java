/*
 * Carries out ShopDao against Room. The constructor builds one insertion adapter and three shared
 * UPDATE statements that are reused across calls. Writes bind with bindArg and wrap the statement
 * in begin, success and end transaction calls. Reads go through read, which binds a pooled
 * RoomSQLiteQuery, hands the open cursor to a CursorMapper, then closes and releases both.
 * readShops is the single mapping from rows to Shop objects, and its column list must stay in step
 * with the INSERT columns and the constructor order that ShopSyncer also follows.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over the shop table. The root shop is the one whose parent_guid is empty. Each write runs in
 * its own transaction, and every method is a suspend function seen from Java.
 */
public final class ShopDaoImpl implements ShopDao {
    public final RoomDatabase database;
    /**
     * opened_on is the only converted column: bind turns the Calendar into milliseconds, and
     * readShops turns them back.
     */
    public final Converters converters = new Converters();
    public final EntityInsertionAdapter<Shop> insertionAdapter;
    /**
     * Compiled by Room when first acquired and reused afterwards; update releases each one in its
     * finally block.
     */
    public final SharedSQLiteStatement updatePointsEarnedAdapter;
    public final SharedSQLiteStatement updateShopDetailsAdapter;
    public final SharedSQLiteStatement updateActiveAdapter;

    public ShopDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Shop>(database) {
            @Override
            public String createQuery() {
                // Bind indexes follow this column list, with guid at 1 and shop_id at 28. OR ABORT
                // makes a constraint violation throw SQLiteConstraintException and undo only this
                // statement.
                return "INSERT OR ABORT INTO `Shop` (`guid`,`parent_guid`,`name`,`company`,`address1`,`address2`,`zipcode`,`city`,`country`,`email`,`website`,`phone`,`info`,`active`,`sort_order`,`has_webshop`,`webshop`,`points_decimals`,`opened_on`,`logo`,`points_earned`,`program`,`point_name`,`points_name`,`open_hours`,`is_location`,`is_subscribed`,`shop_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Shop value) {
                // The 13 text fields bind to indexes 1 to 13 in column order. bindString rejects
                // null with IllegalArgumentException, so none of them may be null.
                String[] texts = {value.guid, value.parentGuid, value.name, value.company, value.address1, value.address2,
                        value.zipcode, value.city, value.country, value.email, value.website, value.phone, value.info};
                for (int i = 0; i < texts.length; i++) {
                    statement.bindString(i + 1, texts[i]);
                }
                // Booleans are written as 1 or 0, and readShops reads any non-zero value back as
                // true.
                statement.bindLong(14, value.active ? 1 : 0);
                statement.bindLong(15, value.sortOrder);
                statement.bindLong(16, value.hasWebshop ? 1 : 0);
                statement.bindString(17, value.webshopUrl);
                statement.bindLong(18, value.pointsDecimals);
                // A null openedOn is stored as NULL, which readShops reads back as a null
                // Calendar.
                Long openedOn = converters.toTimestamp(value.openedOn);
                if (openedOn == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, openedOn);
                }
                statement.bindString(20, value.logoUrl);
                statement.bindDouble(21, value.pointsEarned);
                statement.bindString(22, value.program);
                statement.bindString(23, value.pointName);
                statement.bindString(24, value.pointsName);
                statement.bindString(25, value.openHours);
                statement.bindLong(26, value.isLocation ? 1 : 0);
                statement.bindLong(27, value.subscribed ? 1 : 0);
                // shop_id 0 becomes NULL through nullif, so the id is generated
                statement.bindLong(28, value.shopId);
            }
        };
        // Placeholders are points_earned then shop_id, the same order in which updatePointsEarned
        // passes them.
        this.updatePointsEarnedAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE shop SET points_earned = ? WHERE shop_id = ?";
            }
        };
        this.updateShopDetailsAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE shop SET company = ?, name = ?, address1 = ?, address2 = ?, zipcode = ?, city = ?, country = ?, phone = ?, email = ? WHERE shop_id = ?";
            }
        };
        this.updateActiveAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows are matched by guid, not shop_id, so every row with that guid changes.
                return "UPDATE shop SET active = ?, is_subscribed = ? WHERE guid = ?";
            }
        };
    }

    /** Runs one shared UPDATE in a transaction; args fill its placeholders in order. */
    private Object update(final SharedSQLiteStatement adapter, final Object[] args, Continuation<? super Unit> continuation) {
        // With inTransaction true, CoroutinesRoom.execute calls the callable directly when the
        // database is already in a transaction, as inside withTransaction. Otherwise it runs the
        // callable on Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = adapter.acquire();
                for (int i = 0; i < args.length; i++) {
                    bindArg(statement, i + 1, args[i]);
                }
                // Binding happens before the transaction starts. When an outer transaction is
                // open, this one nests inside it, and its change commits only together with the
                // outer one.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // This is reached only if executeUpdateDelete returned. A throw lets
                    // endTransaction roll back, while the finally block still releases the shared
                    // statement.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    adapter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Chooses the bind call by runtime type: null binds NULL, String binds text, Double binds a
     * real, and Boolean binds 1 or 0. Anything else is cast to Number and bound via longValue, so
     * a Float or Integer takes the last branch and 2.7f binds 2. A value that is not a Number
     * throws ClassCastException.
     */
    private static void bindArg(SupportSQLiteProgram statement, int index, Object arg) {
        if (arg == null) {
            statement.bindNull(index);
        } else if (arg instanceof String) {
            statement.bindString(index, (String) arg);
        } else if (arg instanceof Double) {
            statement.bindDouble(index, (Double) arg);
        } else if (arg instanceof Boolean) {
            statement.bindLong(index, ((Boolean) arg) ? 1 : 0);
        } else {
            statement.bindLong(index, ((Number) arg).longValue());
        }
    }

    /** Runs a read off the caller's thread; the mapper turns the open cursor into the result. */
    private <T> Object read(String sql, Object[] args, final CursorMapper<T> mapper, Continuation<? super T> continuation) {
        // The pooled query is sized to args.length and bound on the calling thread, before
        // CoroutinesRoom.execute runs it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            bindArg(query, i + 1, args[i]);
        }
        // inTransaction false opens no transaction. CoroutinesRoom cancels the CancellationSignal
        // when the calling coroutine is cancelled, which stops a query that is still running.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<T>() {
            @Override
            public T call() {
                // maybeCopy false returns the live cursor, so the mapper must read everything it
                // needs before the finally block closes it and releases the query.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return mapper.map(cursor);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Receives the cursor positioned before its first row and must not keep it, because read
     * closes it as soon as map returns.
     */
    private interface CursorMapper<T> {
        T map(Cursor cursor);
    }

    /**
     * Each column index is looked up once by name, and a missing column throws
     * IllegalArgumentException, so SELECT * or any projection with all 28 names works. The Shop
     * constructor receives the columns in this order, the same positions ShopSyncer fills.
     */
    private List<Shop> readShops(Cursor cursor) {
        String[] names = {"guid", "parent_guid", "name", "company", "address1", "address2", "zipcode", "city", "country",
                "email", "website", "phone", "info", "active", "sort_order", "has_webshop", "webshop", "points_decimals",
                "opened_on", "logo", "points_earned", "program", "point_name", "points_name", "open_hours", "is_location",
                "is_subscribed", "shop_id"};
        int[] c = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            c[i] = CursorUtil.getColumnIndexOrThrow(cursor, names[i]);
        }
        // getCount only presizes the list. moveToNext starts before the first row, so an empty
        // cursor gives an empty list.
        ArrayList<Shop> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // active, has_webshop, is_location and is_subscribed read any non-zero int as true,
            // while sort_order and points_decimals stay ints.
            Shop shop = new Shop(cursor.getString(c[0]), cursor.getString(c[1]), cursor.getString(c[2]), cursor.getString(c[3]),
                    cursor.getString(c[4]), cursor.getString(c[5]), cursor.getString(c[6]), cursor.getString(c[7]),
                    cursor.getString(c[8]), cursor.getString(c[9]), cursor.getString(c[10]), cursor.getString(c[11]),
                    cursor.getString(c[12]), cursor.getInt(c[13]) != 0, cursor.getInt(c[14]), cursor.getInt(c[15]) != 0,
                    cursor.getString(c[16]), cursor.getInt(c[17]),
                    converters.toCalendar(cursor.isNull(c[18]) ? null : cursor.getLong(c[18])), cursor.getString(c[19]),
                    cursor.getDouble(c[20]), cursor.getString(c[21]), cursor.getString(c[22]), cursor.getString(c[23]),
                    cursor.getString(c[24]), cursor.getInt(c[25]) != 0, cursor.getInt(c[26]) != 0);
            // shop_id is set after construction because it is not a constructor argument.
            shop.shopId = cursor.getLong(c[27]);
            list.add(shop);
        }
        return list;
    }

    /**
     * Takes the first row's first column. No rows or a NULL value gives null, and any further rows
     * are ignored.
     */
    private static Double readDouble(Cursor cursor) {
        return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : null;
    }

    /**
     * Returns the rowid from insertAndReturnId but does not write it back into shop.shopId, so
     * callers must use the return value.
     */
    @Override
    public Object insertShop(final Shop shop, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // An OR ABORT conflict throws here and skips setTransactionSuccessful, so
                    // endTransaction rolls the insert back.
                    long id = insertionAdapter.insertAndReturnId(shop);
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The statement is compiled per call because its placeholder count follows the list: three ids
     * give IN (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no row.
     */
    @Override
    public Object deleteShops(final List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder sql = StringUtil.newStringBuilder();
                sql.append("DELETE FROM shop WHERE shop_id IN (");
                StringUtil.appendPlaceholders(sql, ids.size());
                sql.append(")");
                SupportSQLiteStatement statement = database.compileStatement(sql.toString());
                for (int i = 0; i < ids.size(); i++) {
                    // Each Long binds through bindArg's Number branch. A null element binds NULL,
                    // and shop_id IN (NULL) never matches.
                    bindArg(statement, i + 1, ids.get(i));
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The Double binds as a real and shopId as an integer. A shopId with no row changes nothing
     * and raises no error.
     */
    @Override
    public Object updatePointsEarned(double pointsEarned, long shopId, Continuation<? super Unit> continuation) {
        return update(updatePointsEarnedAdapter, new Object[]{pointsEarned, shopId}, continuation);
    }

    @Override
    public Object updateShopDetails(String company, String contactPerson, String address1, String address2, String zipcode, String city, String country, long shopId, String phone, String email, Continuation<? super Unit> continuation) {
        // The array follows the SQL placeholders, not the parameter list: contactPerson is written
        // to the name column, and shopId moves to the end for the WHERE clause.
        return update(updateShopDetailsAdapter, new Object[]{company, contactPerson, address1, address2, zipcode, city, country, phone, email, shopId}, continuation);
    }

    @Override
    public Object updateActive(int active, boolean mailings, String guid, Continuation<? super Unit> continuation) {
        // active goes through the Number branch unchanged and mailings binds as 1 or 0, so
        // updateActive(1, false, guid) binds 1, 0, guid. readShops later treats any non-zero
        // active as true.
        return update(updateActiveAdapter, new Object[]{active, mailings, guid}, continuation);
    }

    /**
     * The query has no ORDER BY, so if several rows have an empty parent_guid, cursor order
     * decides which one comes back. No such row gives null.
     */
    @Override
    public Object getShop(Continuation<? super Shop> continuation) {
        return read("SELECT * FROM shop WHERE parent_guid = ''", new Object[0], new CursorMapper<Shop>() {
            @Override
            public Shop map(Cursor cursor) {
                List<Shop> shops = readShops(cursor);
                return shops.isEmpty() ? null : shops.get(0);
            }
        }, continuation);
    }

    /**
     * An empty table gives an empty list, not null.
     */
    @Override
    public Object getAllShops(Continuation<? super List<Shop>> continuation) {
        return read("SELECT * FROM shop", new Object[0], new CursorMapper<List<Shop>>() {
            @Override
            public List<Shop> map(Cursor cursor) {
                return readShops(cursor);
            }
        }, continuation);
    }

    @Override
    public Object getShopIds(Continuation<? super List<Long>> continuation) {
        return read("SELECT shop_id FROM shop", new Object[0], new CursorMapper<List<Long>>() {
            @Override
            public List<Long> map(Cursor cursor) {
                ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                }
                return ids;
            }
        }, continuation);
    }

    /**
     * The alias only renames the column; the mapper reads by position, with guid at 0 and shop_id
     * at 1.
     */
    @Override
    public Object getShopKeys(Continuation<? super List<ShopKey>> continuation) {
        return read("SELECT guid, shop_id AS id FROM shop", new Object[0], new CursorMapper<List<ShopKey>>() {
            @Override
            public List<ShopKey> map(Cursor cursor) {
                ArrayList<ShopKey> keys = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    keys.add(new ShopKey(cursor.getString(0), cursor.getLong(1)));
                }
                return keys;
            }
        }, continuation);
    }

    /**
     * Shares readDouble with getPointsBalance, so several root rows yield the first row's points.
     */
    @Override
    public Object getRootPointsEarned(Continuation<? super Double> continuation) {
        return read("SELECT points_earned FROM shop WHERE parent_guid = ''", new Object[0], new CursorMapper<Double>() {
            @Override
            public Double map(Cursor cursor) {
                return readDouble(cursor);
            }
        }, continuation);
    }

    /**
     * shopId binds as a long. A null result means there is no such shop or its points_earned is
     * NULL.
     */
    @Override
    public Object getPointsBalance(long shopId, Continuation<? super Double> continuation) {
        return read("SELECT points_earned FROM shop WHERE shop_id = ?", new Object[]{shopId}, new CursorMapper<Double>() {
            @Override
            public Double map(Cursor cursor) {
                return readDouble(cursor);
            }
        }, continuation);
    }
}
