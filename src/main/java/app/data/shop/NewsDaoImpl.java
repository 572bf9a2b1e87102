package app.data.shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.auth.Promotion;

import c1.w_2;
import f9.j_2;
import app.coroutines.d_2;
import app.loyalty.ui.e0_2;
import app.loyalty.ui.h0_2;
import app.loyalty.ui.l;
import app.loyalty.ui.z_2;
import w0.b_2;
import w0.c_2;
import x0.e_2;
import z1.a_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Data access for the news entries of shops. */
public final class NewsDaoImpl implements RewardDao {
    public final z_2 database;
    public final l insertionAdapter;
    public final h0_2 deleteAllStatement;
    public final h0_2 deleteByShopStatement;
    public final a_2 dateConverter = new a_2(14);

    public NewsDaoImpl(z_2 __db) {
        this.database = __db;
        this.insertionAdapter = new l(__db) {
            @Override
            public String c() {
                // INSERT OR ABORT makes a constraint violation abort the statement. Since insert()
                // runs f() inside try/finally, the exception propagates and k() is skipped.
                return "INSERT OR ABORT INTO `New` (`title`,`description`,`image`,`start_date`,`end_date`,`new_id`,`shop_id`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void e(e_2 statement, Object value) {
                // The adapter casts every element to Reward. Lists passed to insert() must hold
                // only Reward items, or the cast throws ClassCastException.
                Reward item = (Reward) value;
                // Parameter indices 1 to 7 follow the column order in c(). Reordering the columns
                // there means renumbering every index here.
                String _tmpTitle = item.title;
                // A null title goes through V(1) instead of A(1, ...); description and image get
                // the same treatment below.
                if (_tmpTitle == null) {
                    statement.V(1);
                } else {
                    statement.A(1, _tmpTitle);
                }
                String _tmpDescription = item.description;
                if (_tmpDescription == null) {
                    statement.V(2);
                } else {
                    statement.A(2, _tmpDescription);
                }
                String _tmpImage = item.image;
                if (_tmpImage == null) {
                    statement.V(3);
                } else {
                    statement.A(3, _tmpImage);
                }
                // y() turns each date into the Long stored in start_date and end_date. The reads
                // call p() on that stored value, so both sides must agree on the form.
                Long _tmp = NewsDaoImpl.this.dateConverter.y(item.startDate);
                if (_tmp == null) {
                    statement.V(4);
                } else {
                    statement.B(4, _tmp.longValue());
                }
                Long _tmp_1 = NewsDaoImpl.this.dateConverter.y(item.endDate);
                if (_tmp_1 == null) {
                    statement.V(5);
                } else {
                    statement.B(5, _tmp_1.longValue());
                }
                // 0 turns into NULL through nullif, so the database generates the id
                statement.B(6, 0L);
                // shopId is written as given, with no check that a row in shop carries it. Entries
                // whose shop_id has no match are skipped by both reads below.
                statement.B(7, item.shopId);
            }
        };
        this.deleteAllStatement = new h0_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM new";
            }
        };
        this.deleteByShopStatement = new h0_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM new WHERE shop_id = ?";
            }
        };
    }

    @Override
    public Object insert(final List<Reward> items, d_2<? super j_2> continuation) {
        // items is captured by the callable and read only when call() runs, so the list should not
        // change between the call and that point.
        return w_2.f(this.database, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                NewsDaoImpl.this.database.a();
                NewsDaoImpl.this.database.g();
                try {
                    // k() is reached only if f() returns without throwing; h() in finally runs on
                    // both paths.
                    NewsDaoImpl.this.insertionAdapter.f(items);
                    NewsDaoImpl.this.database.k();
                    return j_2.a;
                } finally {
                    NewsDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(d_2<? super j_2> continuation) {
        return w_2.f(this.database, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                // On failure, _stmt is handed back through d() before rethrowing. On success, only
                // the flag a is cleared, and only when _stmt is the instance held in c.
                e_2 _stmt = NewsDaoImpl.this.deleteAllStatement.a();
                NewsDaoImpl.this.database.a();
                NewsDaoImpl.this.database.g();
                j_2 result;
                try {
                    _stmt.I();
                    NewsDaoImpl.this.database.k();
                    result = j_2.a;
                } catch (Throwable th) {
                    NewsDaoImpl.this.database.h();
                    NewsDaoImpl.this.deleteAllStatement.d(_stmt);
                    throw th;
                }
                NewsDaoImpl.this.database.h();
                h0_2 sharedSQLiteStatement = NewsDaoImpl.this.deleteAllStatement;
                if (_stmt == sharedSQLiteStatement.c) {
                    sharedSQLiteStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteByShopId(final long shopId, d_2<? super j_2> continuation) {
        return w_2.f(this.database, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                e_2 _stmt = NewsDaoImpl.this.deleteByShopStatement.a();
                // shopId is bound before a() and g(), so the value is set before the statement
                // runs.
                _stmt.B(1, shopId);
                NewsDaoImpl.this.database.a();
                NewsDaoImpl.this.database.g();
                try {
                    _stmt.I();
                    NewsDaoImpl.this.database.k();
                    return j_2.a;
                } finally {
                    NewsDaoImpl.this.database.h();
                    h0_2 sharedSQLiteStatement = NewsDaoImpl.this.deleteByShopStatement;
                    if (_stmt == sharedSQLiteStatement.c) {
                        sharedSQLiteStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getRewards(d_2<? super List<Promotion>> continuation) {
        // The JOIN is an inner join, so news rows whose shop_id matches no shop are left out. The
        // aliases here must match the names looked up through b_2.a below.
        final e0_2 _statement = e0_2.g("SELECT new.title as title, new.description as description, new.image as image, shop.logo as shopLogo, shop.company as shopName, new.start_date as startDate, new.end_date as endDate FROM new JOIN shop ON new.shop_id = shop.shop_id", 0);
        return w_2.e(this.database, false, new CancellationSignal(), new Callable<List<Promotion>>() {
            @Override
            public List<Promotion> call() {
                Long _tmp;
                Long _tmp_1;
                Cursor _cursor = c_2.a(NewsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    int _cursorIndexOfImage = b_2.a(_cursor, "image");
                    int _cursorIndexOfShopLogo = b_2.a(_cursor, "shopLogo");
                    int _cursorIndexOfShopName = b_2.a(_cursor, "shopName");
                    int _cursorIndexOfStartDate = b_2.a(_cursor, "startDate");
                    int _cursorIndexOfEndDate = b_2.a(_cursor, "endDate");
                    // The list is sized from the row count. An empty table gives an empty list,
                    // never null.
                    ArrayList<Promotion> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
                        String _tmpShopLogo = _cursor.isNull(_cursorIndexOfShopLogo) ? null : _cursor.getString(_cursorIndexOfShopLogo);
                        String _tmpShopName = _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName);
                        // A NULL start_date reaches p() as null rather than 0, keeping "no date"
                        // apart from the epoch value 0.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfStartDate));
                        }
                        Calendar _tmpStartDate = NewsDaoImpl.this.dateConverter.p(_tmp);
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = Long.valueOf(_cursor.getLong(_cursorIndexOfEndDate));
                        }
                        Calendar _tmpEndDate = NewsDaoImpl.this.dateConverter.p(_tmp_1);
                        Promotion _item = new Promotion(_tmpTitle, _tmpDescription, _tmpImage, _tmpShopLogo, _tmpShopName, _tmpStartDate, _tmpEndDate);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    _statement.o();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRewardsByShop(final long shopId, d_2<? super List<Promotion>> continuation) {
        // Same query as getRewards with an added WHERE on shop.shop_id. An unknown shopId, or a
        // shop with no news, gives an empty list.
        final e0_2 _statement = e0_2.g("SELECT new.title as title, new.description as description, new.image as image, shop.logo as shopLogo, shop.company as shopName, new.start_date as startDate, new.end_date as endDate FROM new JOIN shop ON new.shop_id = shop.shop_id WHERE shop.shop_id = ?", 1);
        // The bound shopId is fixed when this method is called, not when the callable later runs.
        _statement.B(1, shopId);
        return w_2.e(this.database, false, new CancellationSignal(), new Callable<List<Promotion>>() {
            @Override
            public List<Promotion> call() {
                Long _tmp;
                Long _tmp_1;
                Cursor _cursor = c_2.a(NewsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    int _cursorIndexOfImage = b_2.a(_cursor, "image");
                    int _cursorIndexOfShopLogo = b_2.a(_cursor, "shopLogo");
                    int _cursorIndexOfShopName = b_2.a(_cursor, "shopName");
                    int _cursorIndexOfStartDate = b_2.a(_cursor, "startDate");
                    int _cursorIndexOfEndDate = b_2.a(_cursor, "endDate");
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
                        Calendar _tmpStartDate = NewsDaoImpl.this.dateConverter.p(_tmp);
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = Long.valueOf(_cursor.getLong(_cursorIndexOfEndDate));
                        }
                        Calendar _tmpEndDate = NewsDaoImpl.this.dateConverter.p(_tmp_1);
                        Promotion _item = new Promotion(_tmpTitle, _tmpDescription, _tmpImage, _tmpShopLogo, _tmpShopName, _tmpStartDate, _tmpEndDate);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    _statement.o();
                }
            }
        }, continuation);
    }
}
