package app.data.shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.auth.Reward;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style data access for rewards. Writes take Reward2 and reads return Reward, built from the
 * reward row joined with its shop.
 */
public final class RewardDaoImpl implements RewardDao2 {
    public final h0_2 deleteByShopStatement;
    public final z_2 database;
    public final l insertionAdapter;

    public RewardDaoImpl(z_2 __db) {
        this.database = __db;
        this.insertionAdapter = new l(__db) {
            @Override
            public String c() {
                // The nine columns match parameter indices 1 to 9 in e(). Adding or moving a
                // column means renumbering every bind after it.
                return "INSERT OR ABORT INTO `Reward` (`title`,`description`,`points`,`long_description`,`image`,`url`,`logo_url`,`reward_id`,`shop_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void e(e_2 statement, Object value) {
                // Every element is cast to Reward2, so the list given to insertRewards must hold
                // nothing else.
                Reward2 reward = (Reward2) value;
                String _tmpTitle = reward.title;
                if (_tmpTitle == null) {
                    statement.V(1);
                } else {
                    statement.A(1, _tmpTitle);
                }
                String _tmpDescription = reward.description;
                if (_tmpDescription == null) {
                    statement.V(2);
                } else {
                    statement.A(2, _tmpDescription);
                }
                // points is a primitive double, so it is never null and needs no V branch.
                statement.X(3, reward.points);
                String _tmpLongDescription = reward.longDescription;
                if (_tmpLongDescription == null) {
                    statement.V(4);
                } else {
                    statement.A(4, _tmpLongDescription);
                }
                String _tmpImage = reward.image;
                if (_tmpImage == null) {
                    statement.V(5);
                } else {
                    statement.A(5, _tmpImage);
                }
                String _tmpUrl = reward.url;
                if (_tmpUrl == null) {
                    statement.V(6);
                } else {
                    statement.A(6, _tmpUrl);
                }
                String _tmpLogoUrl = reward.logoUrl;
                if (_tmpLogoUrl == null) {
                    statement.V(7);
                } else {
                    statement.A(7, _tmpLogoUrl);
                }
                // 0 turns into NULL through nullif, so the database generates the id
                statement.B(8, 0L);
                // shopId defaults to 0 in Reward2. Rows inserted without setting it carry shop_id
                // 0 and match no shop in the joined reads.
                statement.B(9, reward.shopId);
            }
        };
        new AtomicBoolean(false);
        // A single shared statement serves both deleteRewardsByShop and clearRewardsForShop. Each
        // call gets it through a() and binds its own shopId before running.
        this.deleteByShopStatement = new h0_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM reward WHERE shop_id = ?";
            }
        };
    }

    @Override
    public Object insertRewards(final List<Reward2> rewards, d_2<? super j_2> continuation) {
        return w_2.f(this.database, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                RewardDaoImpl.this.database.a();
                RewardDaoImpl.this.database.g();
                try {
                    // If f() throws partway through the list, k() is skipped while h() in finally
                    // still runs.
                    RewardDaoImpl.this.insertionAdapter.f(rewards);
                    RewardDaoImpl.this.database.k();
                    return j_2.a;
                } finally {
                    RewardDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteRewardsByShop(final long shopId, d_2<? super j_2> continuation) {
        return w_2.f(this.database, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                e_2 _stmt = RewardDaoImpl.this.deleteByShopStatement.a();
                _stmt.B(1, shopId);
                RewardDaoImpl.this.database.a();
                RewardDaoImpl.this.database.g();
                try {
                    _stmt.I();
                    RewardDaoImpl.this.database.k();
                    return j_2.a;
                } finally {
                    RewardDaoImpl.this.database.h();
                    h0_2 sharedSQLiteStatement = RewardDaoImpl.this.deleteByShopStatement;
                    // The flag a is cleared only when _stmt is the instance held in c. A statement
                    // obtained some other way leaves a untouched.
                    if (_stmt == sharedSQLiteStatement.c) {
                        sharedSQLiteStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object clearRewardsForShop(final long shopId, d_2<? super j_2> continuation) {
        // Same body as deleteRewardsByShop; both methods run the shared DELETE by shop_id.
        return w_2.f(this.database, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                e_2 _stmt = RewardDaoImpl.this.deleteByShopStatement.a();
                _stmt.B(1, shopId);
                RewardDaoImpl.this.database.a();
                RewardDaoImpl.this.database.g();
                try {
                    _stmt.I();
                    RewardDaoImpl.this.database.k();
                    return j_2.a;
                } finally {
                    RewardDaoImpl.this.database.h();
                    h0_2 sharedSQLiteStatement = RewardDaoImpl.this.deleteByShopStatement;
                    if (_stmt == sharedSQLiteStatement.c) {
                        sharedSQLiteStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllRewards(d_2<? super List<Reward>> continuation) {
        // The inner join drops rewards whose shop_id has no shop row. Ordering by shop_id, then
        // points, groups each shop's rewards in ascending point order.
        final e0_2 _statement = e0_2.g("SELECT r.shop_id as shopId, r.title, r.description, r.long_description as longDescription, r.image as imageUrl, r.url as url, r.logo_url as logoUrl, r.points, s.points_earned as pointsEarned, s.company as shopName, s.logo as shopLogoUrl FROM reward r JOIN shop s ON s.shop_id = r.shop_id ORDER BY r.shop_id, r.points", 0);
        return w_2.e(this.database, false, new CancellationSignal(), new Callable<List<Reward>>() {
            @Override
            public List<Reward> call() {
                Cursor _cursor = c_2.a(RewardDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are found by name, not position. The aliases in the SELECT must keep
                    // matching these strings.
                    int _cursorIndexOfShopId = b_2.a(_cursor, "shopId");
                    int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    int _cursorIndexOfLongDescription = b_2.a(_cursor, "longDescription");
                    int _cursorIndexOfImageUrl = b_2.a(_cursor, "imageUrl");
                    int _cursorIndexOfUrl = b_2.a(_cursor, "url");
                    int _cursorIndexOfLogoUrl = b_2.a(_cursor, "logoUrl");
                    int _cursorIndexOfPoints = b_2.a(_cursor, "points");
                    int _cursorIndexOfPointsEarned = b_2.a(_cursor, "pointsEarned");
                    int _cursorIndexOfShopName = b_2.a(_cursor, "shopName");
                    int _cursorIndexOfShopLogoUrl = b_2.a(_cursor, "shopLogoUrl");
                    ArrayList<Reward> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // shopId, points and pointsEarned are read as primitives with no isNull
                        // check, unlike the text columns.
                        long _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpLongDescription = _cursor.isNull(_cursorIndexOfLongDescription) ? null : _cursor.getString(_cursorIndexOfLongDescription);
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                        String _tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
                        double _tmpPoints = _cursor.getDouble(_cursorIndexOfPoints);
                        double _tmpPointsEarned = _cursor.getDouble(_cursorIndexOfPointsEarned);
                        String _tmpShopName = _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName);
                        String _tmpShopLogoUrl = _cursor.isNull(_cursorIndexOfShopLogoUrl) ? null : _cursor.getString(_cursorIndexOfShopLogoUrl);
                        // The last two Reward arguments are always null here, since the query
                        // selects nothing for them.
                        Reward _item = new Reward(_tmpTitle, _tmpDescription, _tmpLongDescription, _tmpImageUrl, _tmpPoints, _tmpPointsEarned, _tmpUrl, _tmpLogoUrl, _tmpShopName, _tmpShopLogoUrl, _tmpShopId, null, null);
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
    public Object getRewardsForShop(final long shopId, d_2<? super List<Reward>> continuation) {
        // The column order differs from getAllRewards, which does no harm because indices are
        // resolved by name below. Ordering is by points only, since every row has the same shop.
        final e0_2 _statement = e0_2.g("SELECT r.shop_id as shopId, r.title, r.description, r.long_description as longDescription, s.company as shopName, s.logo as shopLogoUrl, r.image as imageUrl, r.url as url, r.logo_url as logoUrl, r.points, s.points_earned as pointsEarned FROM reward r JOIN shop s ON s.shop_id = r.shop_id WHERE r.shop_id = ? ORDER BY r.points", 1);
        // An unknown shopId, or a shop without rewards, gives an empty list, not null.
        _statement.B(1, shopId);
        return w_2.e(this.database, false, new CancellationSignal(), new Callable<List<Reward>>() {
            @Override
            public List<Reward> call() {
                Cursor _cursor = c_2.a(RewardDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfShopId = b_2.a(_cursor, "shopId");
                    int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    int _cursorIndexOfLongDescription = b_2.a(_cursor, "longDescription");
                    int _cursorIndexOfShopName = b_2.a(_cursor, "shopName");
                    int _cursorIndexOfShopLogoUrl = b_2.a(_cursor, "shopLogoUrl");
                    int _cursorIndexOfImageUrl = b_2.a(_cursor, "imageUrl");
                    int _cursorIndexOfUrl = b_2.a(_cursor, "url");
                    int _cursorIndexOfLogoUrl = b_2.a(_cursor, "logoUrl");
                    int _cursorIndexOfPoints = b_2.a(_cursor, "points");
                    int _cursorIndexOfPointsEarned = b_2.a(_cursor, "pointsEarned");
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
                        Reward _item = new Reward(_tmpTitle, _tmpDescription, _tmpLongDescription, _tmpImageUrl, _tmpPoints, _tmpPointsEarned, _tmpUrl, _tmpLogoUrl, _tmpShopName, _tmpShopLogoUrl, _tmpShopId, null, null);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and _statement released through o(), even when building
                    // a Reward throws.
                    _cursor.close();
                    _statement.o();
                }
            }
        }, continuation);
    }
}
