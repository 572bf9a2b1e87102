/*
 * Stores and reads shop news in a Room database as Kotlin suspend functions. Each public method
 * wraps its SQL work in a Callable and passes it to CoroutinesRoom.execute with the caller's
 * Continuation. Writes use the insertion adapter and two shared delete statements, which the
 * constructor builds once and every call reuses. Reads join news with shop and map each row to a
 * Promotion, turning stored Long dates back into Calendar through the same Converters instance
 * that bind() uses on the way in.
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

import app.auth.Promotion;
import app.data.converter.Converters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Data access for the news entries of shops. */
public final class NewsDaoImpl implements NewsDao {
    /**
     * The single database that every statement, adapter and transaction in this class is tied to.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor, so insert() reuses one compiled INSERT for every element of a
     * list.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Compiled once and handed out by acquire(). deleteAll must release() it after each use so the
     * next call can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByShopStatement;
    /**
     * One converter instance serves both bind() on writes and the two reads, so a date written and
     * read back goes through a matching pair of conversions.
     */
    public final Converters dateConverter = new Converters();

    /**
     * Only builds the statement objects; no SQL runs here. The insert names the table `New` while
     * the deletes and reads use new. SQLite matches identifiers without regard to case, so both
     * forms address the same table.
     */
    public NewsDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint violation abort the statement. Since insert()
                // runs inside try/finally, the exception propagates and the transaction is not
                // marked successful.
                return "INSERT OR ABORT INTO `New` (`title`,`description`,`image`,`start_date`,`end_date`,`new_id`,`shop_id`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            // The adapter calls this once per element, just before it runs the INSERT for that
            // element.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // The adapter casts every element to ShopNews. Lists passed to insert() must hold
                // only ShopNews items, or the cast throws ClassCastException.
                ShopNews item = (ShopNews) value;
                // Parameter indices 1 to 7 follow the column order in createQuery(). Reordering the columns
                // there means renumbering every index here.
                String _tmpTitle = item.title;
                // A null title goes through bindNull(1) instead of bindString(1, ...); description and image get
                // the same treatment below.
                if (_tmpTitle == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmpTitle);
                }
                String _tmpDescription = item.description;
                if (_tmpDescription == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpDescription);
                }
                String _tmpImage = item.image;
                if (_tmpImage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmpImage);
                }
                // toTimestamp() turns each date into the Long stored in start_date and end_date.
                // The reads call toCalendar() on that stored value, so both sides must agree on the form.
                Long _tmp = NewsDaoImpl.this.dateConverter.toTimestamp(item.startDate);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp.longValue());
                }
                Long _tmp_1 = NewsDaoImpl.this.dateConverter.toTimestamp(item.endDate);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1.longValue());
                }
                // 0 turns into NULL through nullif, so the database generates the id
                statement.bindLong(6, 0L);
                // shopId is bound as given, with no check. The JOIN in the reads returns this row
                // only if a shop with that shop_id exists.
                statement.bindLong(7, item.shopId);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM new";
            }
        };
        // Parameter 1 is the shop id, which deleteByShopId binds fresh after each acquire().
        this.deleteByShopStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM new WHERE shop_id = ?";
            }
        };
    }

    /**
     * The Object return and trailing Continuation are how a Kotlin suspend function looks from
     * Java. The true flag makes Room run the Callable in its transaction context.
     */
    @Override
    public Object insert(final List<ShopNews> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The check comes before the transaction begins, so a call from the main thread
                // fails before any row is written.
                NewsDaoImpl.this.database.assertNotMainThread();
                // All rows of items share one transaction. With three items where the third
                // violates a constraint, the first two are rolled back too, because
                // setTransactionSuccessful() is never reached. An empty list commits an empty
                // transaction.
                NewsDaoImpl.this.database.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only if insert() returns without
                    // throwing; endTransaction() in finally runs on
                    // both paths.
                    NewsDaoImpl.this.insertionAdapter.insert(items);
                    NewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NewsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // On failure, _stmt is handed back through release() before rethrowing; on
                // success, after the transaction ends.
                SupportSQLiteStatement _stmt = NewsDaoImpl.this.deleteAllStatement.acquire();
                NewsDaoImpl.this.database.assertNotMainThread();
                NewsDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    // Removes every news row of every shop; the returned row count is discarded.
                    _stmt.executeUpdateDelete();
                    NewsDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    NewsDaoImpl.this.database.endTransaction();
                    NewsDaoImpl.this.deleteAllStatement.release(_stmt);
                    throw th;
                }
                // On the success path the transaction is ended first so that it commits, and only
                // then is the statement released.
                NewsDaoImpl.this.database.endTransaction();
                NewsDaoImpl.this.deleteAllStatement.release(_stmt);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteByShopId(final long shopId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = NewsDaoImpl.this.deleteByShopStatement.acquire();
                // shopId is bound before the transaction begins, so the value is set before the statement
                // runs.
                _stmt.bindLong(1, shopId);
                NewsDaoImpl.this.database.assertNotMainThread();
                NewsDaoImpl.this.database.beginTransaction();
                try {
                    // Deletes only the rows whose shop_id equals shopId. A shopId with no news
                    // deletes nothing and still commits.
                    _stmt.executeUpdateDelete();
                    NewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NewsDaoImpl.this.database.endTransaction();
                    // Released after endTransaction() on both the success and failure paths, which
                    // frees the shared statement for the next deleteByShopId call.
                    NewsDaoImpl.this.deleteByShopStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The query is built on the calling thread; only the Callable runs through Room. The false
     * flag means no transaction wraps the read. There is no ORDER BY, so rows come back in
     * whatever order SQLite returns them.
     */
    @Override
    public Object getNews(Continuation<? super List<Promotion>> continuation) {
        // The JOIN is an inner join, so news rows whose shop_id matches no shop are left out. The
        // aliases here must match the names looked up through CursorUtil below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT new.title as title, new.description as description, new.image as image, shop.logo as shopLogo, shop.company as shopName, new.start_date as startDate, new.end_date as endDate FROM new JOIN shop ON new.shop_id = shop.shop_id", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Promotion>>() {
            @Override
            public List<Promotion> call() {
                // Both temporaries are reassigned on every row before use, so no date value
                // carries over from an earlier row.
                Long _tmp;
                Long _tmp_1;
                Cursor _cursor = DBUtil.query(NewsDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indices are resolved once per query, not once per row. A missing
                    // alias throws before any row is read.
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfShopLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "shopLogo");
                    int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    // getCount() sizes the list to the number of result rows, so the list never
                    // grows while it fills.
                    ArrayList<Promotion> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each text column maps SQL NULL to Java null explicitly instead of
                        // relying on what getString() does for NULL.
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
                        String _tmpShopLogo = _cursor.isNull(_cursorIndexOfShopLogo) ? null : _cursor.getString(_cursorIndexOfShopLogo);
                        String _tmpShopName = _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName);
                        // A NULL start_date reaches toCalendar() as null rather than 0, keeping "no date"
                        // apart from the epoch value 0.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfStartDate));
                        }
                        Calendar _tmpStartDate = NewsDaoImpl.this.dateConverter.toCalendar(_tmp);
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = Long.valueOf(_cursor.getLong(_cursorIndexOfEndDate));
                        }
                        Calendar _tmpEndDate = NewsDaoImpl.this.dateConverter.toCalendar(_tmp_1);
                        // Arguments are positional: title, description, image, shop logo, shop
                        // name, start, end. A change to the Promotion constructor order must be
                        // mirrored here and in getNewsByShop.
                        Promotion _item = new Promotion(_tmpTitle, _tmpDescription, _tmpImage, _tmpShopLogo, _tmpShopName, _tmpStartDate, _tmpEndDate);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    // Runs on every exit, including a throw from toCalendar() or the Promotion
                    // constructor, so the cursor is always closed and the pooled query returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getNewsByShop(final long shopId, Continuation<? super List<Promotion>> continuation) {
        // Same query as getNews with an added WHERE on shop.shop_id. An unknown shopId, or a
        // shop with no news, gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT new.title as title, new.description as description, new.image as image, shop.logo as shopLogo, shop.company as shopName, new.start_date as startDate, new.end_date as endDate FROM new JOIN shop ON new.shop_id = shop.shop_id WHERE shop.shop_id = ?", 1);
        // Bound on the calling thread before execute, so the Callable only runs the prepared
        // query. With shopId 7, the WHERE keeps only the news of shop 7.
        _statement.bindLong(1, shopId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Promotion>>() {
            @Override
            public List<Promotion> call() {
                Long _tmp;
                Long _tmp_1;
                Cursor _cursor = DBUtil.query(NewsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfShopLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "shopLogo");
                    int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    // The alias lookups and row mapping here duplicate getNews, so a change to one
                    // read needs the same change in the other.
                    ArrayList<Promotion> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
                        String _tmpShopLogo = _cursor.isNull(_cursorIndexOfShopLogo) ? null : _cursor.getString(_cursorIndexOfShopLogo);
                        String _tmpShopName = _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName);
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfStartDate));
                        }
                        Calendar _tmpStartDate = NewsDaoImpl.this.dateConverter.toCalendar(_tmp);
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = Long.valueOf(_cursor.getLong(_cursorIndexOfEndDate));
                        }
                        Calendar _tmpEndDate = NewsDaoImpl.this.dateConverter.toCalendar(_tmp_1);
                        Promotion _item = new Promotion(_tmpTitle, _tmpDescription, _tmpImage, _tmpShopLogo, _tmpShopName, _tmpStartDate, _tmpEndDate);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor and returns the pooled query on every path, including a
                    // throw while building a Promotion.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
