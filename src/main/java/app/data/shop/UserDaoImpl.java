/*
 * Keeps one user profile in the `user` table of a Room database on Android and reads it back. The
 * five writes (insert, password, photo, email-validated flag and delete-all) each run one
 * statement inside a transaction through CoroutinesRoom.execute. They reuse the SQL held in the
 * insertion adapter and the shared-statement fields that the constructor builds. Reads come in
 * three forms: LiveData queries that re-run whenever `user` is invalidated, suspend queries that
 * run once and release their query object, and the blocking getProfile. Every read takes only the
 * first row of its result and yields null when there is none. Dates cross into SQLite as Long
 * timestamps through the one Converters instance.
 */
package app.data.shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;

import java.util.Calendar;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The insertion adapter is used as a raw type, which the unchecked suppression covers. The insert
 * writes to `User` while every other statement names `user`; SQLite matches table names without
 * regard to ASCII case, so both refer to the same table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // The database that every method runs against. Its transaction calls wrap each write, and its
  // invalidation tracker decides when the LiveData reads re-run.
  public final RoomDatabase __db;

  // A raw adapter, so bind() receives a plain Object and casts it to UserProfile. Any other type
  // passed to insert() fails with a ClassCastException at that cast.
  public final EntityInsertionAdapter __insertionAdapterOfUser;

  // One Converters instance is shared by every bind and read in this class. It turns the Calendar
  // fields date_of_birth and updated_at into Long timestamps for storage, and turns them back into
  // Calendar values on read.
  public final Converters __converters = new Converters();

  // Each holder below returns fixed SQL from createQuery(). None of these statements has a WHERE clause, so
  // each one acts on every row of `user`.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Takes one argument at index 1, the new password, which updatePassword binds before each run.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  // Takes one argument at index 1, the new photo string, which updatePhoto binds before each run.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePhoto;

  // Takes no arguments, because the value 1 is written into the SQL itself.
  public final SharedSQLiteStatement __preparedStmtOfUpdateEmailValidated;

  // Builds the adapter and the four statement holders once, each holding only its SQL text. A
  // statement is compiled the first time its holder is acquired, so the constructor does no
  // database work.
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique key
        // before inserting, so re-inserting the same profile overwrites it instead of failing. The
        // 22 placeholders are bound by position in bind(). Adding, removing or reordering a column
        // here means renumbering every bind index below.
        return "INSERT OR REPLACE INTO `User` (`guid`,`name`,`surname`,`gender`,`company`,`language`,`email`,`email_validated`,`address1`,`address2`,`zipcode`,`city`,`country`,`password`,`photo`,`mobile`,`phone`,`note`,`status`,`date_of_birth`,`user_id`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        // The cast is not checked at compile time. The only caller here, insertUser, always passes
        // a UserProfile.
        final UserProfile value = (UserProfile) entity;
        // Nullable fields are bound as SQL NULL through bindNull(index). Non-null values go through the
        // typed call, so a null never reaches the String binder.
        if (value.guid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.guid);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.surname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.surname);
        }
        if (value.gender == null) {
          stmt.bindNull(4);
        } else {
          // A Character is stored as its numeric code, so 'F' binds as 70 and 'M' as 77. The
          // readers below turn the integer back into a char with a cast.
          stmt.bindLong(4, value.gender.charValue());
        }
        if (value.company == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.company);
        }
        if (value.language == null) {
          stmt.bindNull(6);
        } else {
          // Language uses the same char-to-integer encoding as gender, so this column holds a
          // number rather than text.
          stmt.bindLong(6, value.language.charValue());
        }
        if (value.email == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.email);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Every reader in this
        // class treats any non-zero value as true.
        final int _tmp = value.emailValidated ? 1 : 0;
        stmt.bindLong(8, (long) _tmp);
        if (value.address1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address1);
        }
        if (value.address2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.address2);
        }
        if (value.zipcode == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.zipcode);
        }
        if (value.city == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.city);
        }
        if (value.country == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.country);
        }
        if (value.password == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.password);
        }
        if (value.photo == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.photo);
        }
        if (value.mobile == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mobile);
        }
        if (value.phone == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.phone);
        }
        if (value.note == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.note);
        }
        // status has no null branch, unlike the fields above, and the readers fetch it straight
        // into an int with getInt.
        stmt.bindLong(19, value.status);
        // The converter turns dateOfBirth into a Long timestamp. If it returns null, the column is
        // bound NULL instead of calling bindLong on a null Long.
        final Long _tmp_1 = __converters.toTimestamp(value.dateOfBirth);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        // user_id is bound with bindLong and no null check. The readers fetch it straight into a
        // long, and hasUsers tests for rows by this column.
        stmt.bindLong(21, value.userId);
        // updatedAt follows the same converter path as dateOfBirth. It is the last placeholder,
        // index 22, matching the last column in the INSERT list.
        final Long _tmp_2 = __converters.toTimestamp(value.updatedAt);
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
      }
    };
    // With no WHERE clause, running this statement empties the table. Afterwards every read in
    // this class finds no first row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    // The one placeholder takes the new password. A null argument is bound as NULL, which clears
    // the column rather than leaving it unchanged.
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET password = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhoto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET photo = ?";
        return _query;
      }
    };
    // The literal 1 is the same encoding that bind() writes for true, so readers see true after
    // this runs.
    this.__preparedStmtOfUpdateEmailValidated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET email_validated = 1";
        return _query;
      }
    };
  }

  // Suspends until the insert commits. The Callable opens its own transaction, so the insert
  // either commits fully or is rolled back when endTransaction runs without the success mark.
  @Override
  public Object insertUser(final UserProfile profile, Continuation<? super Unit> continuation) {
    // From Java, a Kotlin suspend function returns Object. CoroutinesRoom.execute hands back
    // either the finished result or the suspension marker, and the continuation receives the value
    // later. The true flag marks this as a transactional call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Runs before beginTransaction so that a call on the main thread fails before any
        // transaction opens, unless the database allows main-thread queries.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // setTransactionSuccessful() sits after the insert, so a throw from it skips that
          // call, while the finally block still calls endTransaction().
          __insertionAdapterOfUser.insert(profile);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin Unit value that the suspend signature expects, because the
          // write itself has no result to return.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs acquire, bind, transaction and release, in that order. Binding happens before
  // beginTransaction, outside the try block, so only the execute and commit steps are covered by
  // the catch.
  @Override
  public Object updatePassword(final String password, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire() returns the holder's cached statement when it is free, or a new one when
        // another caller holds it. Two concurrent calls therefore never overwrite each other's
        // bound argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.acquire();
        // SQL placeholders count from 1, so the single ? in the statement is index 1.
        int _argIndex = 1;
        if (password == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, password);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        final Unit _result;
        try {
          // executeUpdateDelete returns the count of changed rows. The count is ignored here, so
          // running this on an empty table commits with 0 rows changed and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _e) {
          // endTransaction() is called here as well as after the try. On a rethrow the code after the
          // try never runs, so each path calls it exactly once. Removing either call leaves one path
          // without it.
          __db.endTransaction();
          __preparedStmtOfUpdatePassword.release(_stmt);
          // The original Throwable is rethrown after cleanup, so the calling coroutine sees the
          // real cause of the failure.
          throw _e;
        }
        // Only the success path reaches this call. The failure path already called endTransaction() inside the
        // catch.
        __db.endTransaction();
        // Hand the shared statement back for reuse
        __preparedStmtOfUpdatePassword.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // Works like updatePassword but binds the photo string at index 1. A null photo stores NULL.
  @Override
  public Object updatePhoto(final String photo, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhoto.acquire();
        int _argIndex = 1;
        if (photo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, photo);
        }
        // As in every write here, the thread check and beginTransaction come after binding and
        // just before the try block whose catch ends the transaction.
        __db.assertNotMainThread();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _e) {
          // Cleanup on failure runs in the same order as in updatePassword: end the transaction,
          // release the statement, then rethrow.
          __db.endTransaction();
          __preparedStmtOfUpdatePhoto.release(_stmt);
          throw _e;
        }
        __db.endTransaction();
        // Hand the shared statement back for reuse
        __preparedStmtOfUpdatePhoto.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // There is no argument to bind, so the statement goes straight from acquire to the transaction.
  // The flag can only be set to 1 through this method; a 0 can be written only by inserting a
  // profile whose emailValidated is false.
  @Override
  public Object updateEmailValidated(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The holder is acquired even though nothing is bound, because release() must later get
        // back the same object to mark it free.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailValidated.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _e) {
          __db.endTransaction();
          __preparedStmtOfUpdateEmailValidated.release(_stmt);
          throw _e;
        }
        __db.endTransaction();
        // Hand the shared statement back for reuse
        __preparedStmtOfUpdateEmailValidated.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // Removes every row. After it commits, each one-shot read returns null, hasUsers returns false,
  // and each active LiveData re-runs and emits null because `user` is invalidated.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        final Unit _result;
        try {
          // executeUpdateDelete returns how many rows were deleted, and the count is discarded.
          // Deleting from an empty table still commits normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _e) {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
          throw _e;
        }
        __db.endTransaction();
        // Hand the shared statement back for reuse
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // Reads eight name and address columns into app.di.UserProfile. That class differs from this
  // package's UserProfile, so it is written with its full name. The LiveData re-queries whenever
  // `user` is invalidated and emits null when there is no row.
  @Override
  public LiveData<app.di.UserProfile> observeSettings() {
    final String _sql = "SELECT city, zipcode, country, name, surname, photo, address1, address2 FROM user";
    // Takes a pooled query object with zero bind arguments. It stays with the LiveData for its
    // whole life rather than being released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the tables whose changes re-run the query, here only `user`. The false flag
    // runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<app.di.UserProfile>() {
      // Every re-run reuses the same query object, so it is released only when this Callable is
      // finalized, not in the finally block below.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public app.di.UserProfile call() throws Exception {
        // Each run opens a fresh cursor. The null argument means no cancellation signal is passed
        // to the query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run. getColumnIndexOrThrow throws when a name is
          // absent, so renaming a column in the SQL without renaming it here fails at run time,
          // not at compile time.
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final app.di.UserProfile _result;
          // Only the first row is mapped and any later rows are ignored. With an empty table
          // moveToFirst returns false and the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpCity;
            // Each column is tested with isNull before getString, so SQL NULL becomes a Java null
            // rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpAddress1;
            if (_cursor.isNull(_cursorIndexOfAddress1)) {
              _tmpAddress1 = null;
            } else {
              _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            }
            final String _tmpAddress2;
            if (_cursor.isNull(_cursorIndexOfAddress2)) {
              _tmpAddress2 = null;
            } else {
              _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            }
            // The arguments are passed by position in the order city, zipcode, country, name,
            // surname, photo, address1, address2. All eight are Strings, so swapping two of them
            // still compiles but mixes up the fields.
            _result = new app.di.UserProfile(_tmpCity,_tmpZipcode,_tmpCountry,_tmpName,_tmpSurname,_tmpPhoto,_tmpAddress1,_tmpAddress2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including when a column lookup throws. The query
          // object stays open for the next re-run.
          _cursor.close();
        }
      }
    });
  }

  // A LiveData version of the full-row read, mapping every column of the first row into this
  // package's UserProfile. It re-runs on each change to `user` and emits null when the table is
  // empty.
  @Override
  public LiveData<UserProfile> observeProfile() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserProfile>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The 22 names here must match the columns that SELECT * returns. A column missing from
          // the table makes the lookup throw before any row is read.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "email_validated");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final UserProfile _result;
          // The first row alone becomes the profile, which fits a table that holds one user at a
          // time.
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final Character _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              // Reverses the encoding from bind(): a stored 77 is read with getInt and cast back
              // to the char 'M'.
              _tmpGender = (char) _cursor.getInt(_cursorIndexOfGender);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final Character _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              // Language is decoded the same way as gender, from an integer code to a char, and
              // NULL stays null.
              _tmpLanguage = (char) _cursor.getInt(_cursorIndexOfLanguage);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailValidated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailValidated);
            // Any non-zero integer reads as true, so 1 gives true and 0 gives false.
            _tmpEmailValidated = _tmp != 0;
            final String _tmpAddress1;
            if (_cursor.isNull(_cursorIndexOfAddress1)) {
              _tmpAddress1 = null;
            } else {
              _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            }
            final String _tmpAddress2;
            if (_cursor.isNull(_cursorIndexOfAddress2)) {
              _tmpAddress2 = null;
            } else {
              _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final int _tmpStatus;
            // status goes straight into a primitive int, with no NULL check.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            // The converter turns the Long timestamp, or null when the column is NULL, back into a
            // Calendar.
            final Calendar _tmpDateOfBirth_1 = __converters.toCalendar(_tmpDateOfBirth);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            // The constructor takes 21 values and has no updatedAt parameter. updatedAt is
            // therefore read after construction and set on the new object.
            _result = new UserProfile(_tmpGuid,_tmpName,_tmpSurname,_tmpGender,_tmpCompany,_tmpLanguage,_tmpEmail,_tmpEmailValidated,_tmpAddress1,_tmpAddress2,_tmpZipcode,_tmpCity,_tmpCountry,_tmpPassword,_tmpPhoto,_tmpMobile,_tmpPhone,_tmpNote,_tmpStatus,_tmpDateOfBirth_1,_tmpUserId);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Calendar _tmpUpdatedAt_1 = __converters.toCalendar(_tmpUpdatedAt);
            // setUpdatedAt is only reached on this branch, where _result is a new object; on the
            // empty branch _result is null.
            _result.setUpdatedAt(_tmpUpdatedAt_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // A blocking form of observeProfile that runs the query on the calling thread and returns the
  // first row or null. This call alone owns the query object, so the finally block releases it
  // together with the cursor.
  @Override
  public UserProfile getProfile() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // assertNotSuspendingTransaction() runs before the cursor is opened. It is the only read in this class that calls it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmailValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "email_validated");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final UserProfile _result;
      // The mapping from here to the constructor call is the same as in observeProfile; a column
      // change has to be made in all three full-row reads.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSurname;
        if (_cursor.isNull(_cursorIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        }
        final Character _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = (char) _cursor.getInt(_cursorIndexOfGender);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final Character _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = (char) _cursor.getInt(_cursorIndexOfLanguage);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final boolean _tmpEmailValidated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEmailValidated);
        _tmpEmailValidated = _tmp != 0;
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDateOfBirth;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth = null;
        } else {
          _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        final Calendar _tmpDateOfBirth_1 = __converters.toCalendar(_tmpDateOfBirth);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // The column values reach the constructor in table order, ending with status, date of
        // birth and user id; updated_at is set separately below.
        _result = new UserProfile(_tmpGuid,_tmpName,_tmpSurname,_tmpGender,_tmpCompany,_tmpLanguage,_tmpEmail,_tmpEmailValidated,_tmpAddress1,_tmpAddress2,_tmpZipcode,_tmpCity,_tmpCountry,_tmpPassword,_tmpPhoto,_tmpMobile,_tmpPhone,_tmpNote,_tmpStatus,_tmpDateOfBirth_1,_tmpUserId);
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Calendar _tmpUpdatedAt_1 = __converters.toCalendar(_tmpUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same SQL, table and row mapping as observeProfile. Each call builds its own LiveData
  // with its own pooled query object, which its Callable's finalize releases.
  @Override
  public LiveData<UserProfile> observeCurrentUser() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserProfile>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "email_validated");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final UserProfile _result;
          // The first row, if there is one, is mapped field by field. With no row the LiveData
          // emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final Character _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = (char) _cursor.getInt(_cursorIndexOfGender);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final Character _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = (char) _cursor.getInt(_cursorIndexOfLanguage);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailValidated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailValidated);
            _tmpEmailValidated = _tmp != 0;
            final String _tmpAddress1;
            if (_cursor.isNull(_cursorIndexOfAddress1)) {
              _tmpAddress1 = null;
            } else {
              _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            }
            final String _tmpAddress2;
            if (_cursor.isNull(_cursorIndexOfAddress2)) {
              _tmpAddress2 = null;
            } else {
              _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Long _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
            }
            final Calendar _tmpDateOfBirth_1 = __converters.toCalendar(_tmpDateOfBirth);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            // The constructor receives 21 positional values. The two Character fields, gender and
            // language, hold the decoded chars rather than the stored integers.
            _result = new UserProfile(_tmpGuid,_tmpName,_tmpSurname,_tmpGender,_tmpCompany,_tmpLanguage,_tmpEmail,_tmpEmailValidated,_tmpAddress1,_tmpAddress2,_tmpZipcode,_tmpCity,_tmpCountry,_tmpPassword,_tmpPhoto,_tmpMobile,_tmpPhone,_tmpNote,_tmpStatus,_tmpDateOfBirth_1,_tmpUserId);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Calendar _tmpUpdatedAt_1 = __converters.toCalendar(_tmpUpdatedAt);
            // The Calendar may be null when updated_at is NULL, and it is set as it stands.
            _result.setUpdatedAt(_tmpUpdatedAt_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // A suspend read of the first row's email. It returns null both for an empty table and for a
  // NULL email, and the result alone does not tell these two cases apart.
  @Override
  public Object getEmail(Continuation<? super String> continuation) {
    final String _sql = "SELECT email FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new CancellationSignal is created for each call and handed to CoroutinesRoom.execute,
    // which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means this read runs without a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Index 0 is used directly because the SELECT names exactly one column.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object belongs to this one call, so it is released with the cursor, unlike
          // in the LiveData reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  // A LiveData of the first row's password that re-runs on each change to `user`. It emits null
  // for an empty table or a NULL password.
  @Override
  public LiveData<String> observePassword() {
    final String _sql = "SELECT password FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<String>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // The column is tested for NULL before getString, so a cleared password reaches
            // observers as null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // A one-shot suspend read of the same column as observePassword, with the same null rules. Its
  // query object is released when the read finishes.
  @Override
  public Object getPassword(Continuation<? super String> continuation) {
    final String _sql = "SELECT password FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // EXISTS always yields one row holding 0 or 1, so this returns false for an empty table and true
  // once any row exists. With this SQL the null branches are not taken.
  @Override
  public Object hasUsers(Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS(SELECT user_id FROM user)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // For example, an empty table gives 0, which maps to false, and one stored profile
            // gives 1, which maps to true.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This reads a column rather than EXISTS, so an empty table gives no row and the LiveData emits
  // null rather than false.
  @Override
  public LiveData<Boolean> observeEmailValidated() {
    final String _sql = "SELECT email_validated FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<Boolean>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // 1 maps to true and 0 to false, and a NULL column passes through as null.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // A suspend read of the first row's guid. It returns null when the table is empty or the guid is
  // NULL.
  @Override
  public Object getGuid(Continuation<? super String> continuation) {
    final String _sql = "SELECT guid FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The guid comes back as stored, with no conversion, because bind() wrote it with
              // bindString.
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
