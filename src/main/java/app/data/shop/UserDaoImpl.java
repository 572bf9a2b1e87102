package app.data.shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.data.converter.Converters;
import app.data.profile.UserSummary;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Data access for the single-profile table `user`. Every read takes only the first row its cursor
 * returns and yields null when the table is empty. Every write without a WHERE clause touches all
 * rows. Code here assumes the table holds at most one profile.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements ProfileRepository {
  public final u0.z_2 __db;

  public final u0.l __insertionAdapterOfUser;

  // One converter instance does both jobs, turning Calendar values into stored numbers on insert
  // and back on read, so both directions use the same mapping.
  public final Converters __converters = new Converters(14);

  // Each holder below returns fixed SQL from c(). None of these statements has a WHERE clause, so
  // each one acts on every row of `user`.
  public final u0.h0_2 __preparedStmtOfDeleteAll;

  public final u0.h0_2 __preparedStmtOfUpdatePassword;

  public final u0.h0_2 __preparedStmtOfUpdatePhoto;

  public final u0.h0_2 __preparedStmtOfUpdateEmailValidated;

  // The insert adapter and update holders are built once here and reused by every call, so their
  // SQL text is fixed for the life of this object.
  public UserDaoImpl(u0.z_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new u0.l(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique key
        // before inserting, so re-inserting the same profile overwrites it instead of failing. The
        // 22 placeholders are bound by position in e(). Adding, removing or reordering a column
        // here means renumbering every bind index below.
        return "INSERT OR REPLACE INTO `User` (`guid`,`name`,`surname`,`gender`,`company`,`language`,`email`,`email_validated`,`address1`,`address2`,`zipcode`,`city`,`country`,`password`,`photo`,`mobile`,`phone`,`note`,`status`,`date_of_birth`,`user_id`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(x0.e_2 stmt, Object entity) {
        final UserProfile value = (UserProfile) entity;
        // Nullable fields are bound as SQL NULL through V(index). Non-null values go through the
        // typed call, so a null never reaches the String binder.
        if (value.guid == null) {
          stmt.V(1);
        } else {
          stmt.A(1, value.guid);
        }
        if (value.name == null) {
          stmt.V(2);
        } else {
          stmt.A(2, value.name);
        }
        if (value.surname == null) {
          stmt.V(3);
        } else {
          stmt.A(3, value.surname);
        }
        if (value.gender == null) {
          stmt.V(4);
        } else {
          // A Character is stored as its numeric code, not as text. For example 'M' is bound as
          // 77, and the readers cast the integer back with (char).
          stmt.B(4, value.gender.charValue());
        }
        if (value.company == null) {
          stmt.V(5);
        } else {
          stmt.A(5, value.company);
        }
        if (value.language == null) {
          stmt.V(6);
        } else {
          stmt.B(6, value.language.charValue());
        }
        if (value.email == null) {
          stmt.V(7);
        } else {
          stmt.A(7, value.email);
        }
        // The boolean is stored as 1 or 0. The readers treat any non-zero value as true.
        final int _tmp = value.emailValidated ? 1 : 0;
        stmt.B(8, (long) _tmp);
        if (value.address1 == null) {
          stmt.V(9);
        } else {
          stmt.A(9, value.address1);
        }
        if (value.address2 == null) {
          stmt.V(10);
        } else {
          stmt.A(10, value.address2);
        }
        if (value.zipcode == null) {
          stmt.V(11);
        } else {
          stmt.A(11, value.zipcode);
        }
        if (value.city == null) {
          stmt.V(12);
        } else {
          stmt.A(12, value.city);
        }
        if (value.country == null) {
          stmt.V(13);
        } else {
          stmt.A(13, value.country);
        }
        if (value.password == null) {
          stmt.V(14);
        } else {
          stmt.A(14, value.password);
        }
        if (value.photo == null) {
          stmt.V(15);
        } else {
          stmt.A(15, value.photo);
        }
        if (value.mobile == null) {
          stmt.V(16);
        } else {
          stmt.A(16, value.mobile);
        }
        if (value.phone == null) {
          stmt.V(17);
        } else {
          stmt.A(17, value.phone);
        }
        if (value.note == null) {
          stmt.V(18);
        } else {
          stmt.A(18, value.note);
        }
        // status is a primitive, so it is always bound and never NULL.
        stmt.B(19, value.status);
        // Dates pass through the converter first. Whenever it yields null, the column is bound as
        // NULL instead of a number.
        final Long _tmp_1 = __converters.toTimestamp(value.dateOfBirth);
        if (_tmp_1 == null) {
          stmt.V(20);
        } else {
          stmt.B(20, _tmp_1);
        }
        // userId is a primitive long, so this column is always bound, even when it is 0.
        stmt.B(21, value.userId);
        final Long _tmp_2 = __converters.toTimestamp(value.updatedAt);
        if (_tmp_2 == null) {
          stmt.V(22);
        } else {
          stmt.B(22, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new u0.h0_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassword = new u0.h0_2(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE user SET password = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhoto = new u0.h0_2(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE user SET photo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailValidated = new u0.h0_2(__db) {
      @Override
      public String c() {
        // The value is a literal 1, so this statement can only set the flag, never clear it.
        final String _query = "UPDATE user SET email_validated = 1";
        return _query;
      }
    };
  }

  @Override
  public Object insertUser(final UserProfile profile, i9.d_2<? super f9.j_2> arg1) {
    return c1.w_2.f(__db, true, new Callable<f9.j_2>() {
      @Override
      public f9.j_2 call() throws Exception {
        __db.a();
        __db.g();
        try {
          final x0.e_2 _stmt = __insertionAdapterOfUser.a();
          try {
            __insertionAdapterOfUser.e(_stmt, profile);
            // k() sits after execution, so a throw from g0() skips it, while the finally block
            // still calls h().
            _stmt.g0();
          } catch (Throwable _e) {
            // On failure the statement goes to d() before the exception is rethrown. The release
            // step after the catch is then skipped, so it runs only on success.
            __insertionAdapterOfUser.d(_stmt);
            throw _e;
          }
          // Hand the shared statement back for reuse
          if (_stmt == __insertionAdapterOfUser.c) {
            __insertionAdapterOfUser.a.set(false);
          }
          __db.k();
          return f9.j_2.a;
        } finally {
          __db.h();
        }
      }
    }, arg1);
  }

  @Override
  public Object updatePassword(final String password, i9.d_2<? super f9.j_2> arg1) {
    return c1.w_2.f(__db, true, new Callable<f9.j_2>() {
      @Override
      public f9.j_2 call() throws Exception {
        final x0.e_2 _stmt = __preparedStmtOfUpdatePassword.a();
        int _argIndex = 1;
        if (password == null) {
          _stmt.V(_argIndex);
        } else {
          _stmt.A(_argIndex, password);
        }
        __db.a();
        __db.g();
        final f9.j_2 _result;
        try {
          _stmt.I();
          __db.k();
          _result = f9.j_2.a;
        } catch (Throwable _e) {
          // h() is called here as well as after the try. On a rethrow the code after the try never
          // runs, so each path calls h() exactly once. Removing either call leaves one path
          // without it.
          __db.h();
          __preparedStmtOfUpdatePassword.d(_stmt);
          throw _e;
        }
        // Only the success path reaches this call. The failure path already called h() inside the
        // catch.
        __db.h();
        // Hand the shared statement back for reuse
        if (_stmt == __preparedStmtOfUpdatePassword.c) {
          __preparedStmtOfUpdatePassword.a.set(false);
        }
        return _result;
      }
    }, arg1);
  }

  @Override
  public Object updatePhoto(final String photo, i9.d_2<? super f9.j_2> arg1) {
    return c1.w_2.f(__db, true, new Callable<f9.j_2>() {
      @Override
      public f9.j_2 call() throws Exception {
        final x0.e_2 _stmt = __preparedStmtOfUpdatePhoto.a();
        int _argIndex = 1;
        if (photo == null) {
          _stmt.V(_argIndex);
        } else {
          _stmt.A(_argIndex, photo);
        }
        __db.a();
        __db.g();
        final f9.j_2 _result;
        try {
          _stmt.I();
          __db.k();
          _result = f9.j_2.a;
        } catch (Throwable _e) {
          __db.h();
          __preparedStmtOfUpdatePhoto.d(_stmt);
          throw _e;
        }
        __db.h();
        // Hand the shared statement back for reuse
        if (_stmt == __preparedStmtOfUpdatePhoto.c) {
          __preparedStmtOfUpdatePhoto.a.set(false);
        }
        return _result;
      }
    }, arg1);
  }

  @Override
  public Object updateEmailValidated(i9.d_2<? super f9.j_2> arg0) {
    return c1.w_2.f(__db, true, new Callable<f9.j_2>() {
      @Override
      public f9.j_2 call() throws Exception {
        final x0.e_2 _stmt = __preparedStmtOfUpdateEmailValidated.a();
        __db.a();
        __db.g();
        final f9.j_2 _result;
        try {
          _stmt.I();
          __db.k();
          _result = f9.j_2.a;
        } catch (Throwable _e) {
          __db.h();
          __preparedStmtOfUpdateEmailValidated.d(_stmt);
          throw _e;
        }
        __db.h();
        // Hand the shared statement back for reuse
        if (_stmt == __preparedStmtOfUpdateEmailValidated.c) {
          __preparedStmtOfUpdateEmailValidated.a.set(false);
        }
        return _result;
      }
    }, arg0);
  }

  @Override
  public Object deleteAll(i9.d_2<? super f9.j_2> arg0) {
    return c1.w_2.f(__db, true, new Callable<f9.j_2>() {
      @Override
      public f9.j_2 call() throws Exception {
        final x0.e_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.a();
        __db.g();
        final f9.j_2 _result;
        try {
          _stmt.I();
          __db.k();
          _result = f9.j_2.a;
        } catch (Throwable _e) {
          __db.h();
          __preparedStmtOfDeleteAll.d(_stmt);
          throw _e;
        }
        __db.h();
        // Hand the shared statement back for reuse
        if (_stmt == __preparedStmtOfDeleteAll.c) {
          __preparedStmtOfDeleteAll.a.set(false);
        }
        return _result;
      }
    }, arg0);
  }

  @Override
  public LiveData<UserSummary> observeUserSummary() {
    final String _sql = "SELECT city, zipcode, country, name, surname, photo, address1, address2 FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    return __db.e.b(new String[]{"user"}, false, new Callable<UserSummary>() {
      @Override
      public void finalize() {
        // The statement is released only when this Callable is finalized, not at the end of
        // call(). It must stay usable for every invocation of call().
        _statement.o();
      }

      @Override
      public UserSummary call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of names in the SELECT list does
          // not have to match the order of constructor arguments.
          final int _cursorIndexOfCity = w0.b_2.a(_cursor, "city");
          final int _cursorIndexOfZipcode = w0.b_2.a(_cursor, "zipcode");
          final int _cursorIndexOfCountry = w0.b_2.a(_cursor, "country");
          final int _cursorIndexOfName = w0.b_2.a(_cursor, "name");
          final int _cursorIndexOfSurname = w0.b_2.a(_cursor, "surname");
          final int _cursorIndexOfPhoto = w0.b_2.a(_cursor, "photo");
          final int _cursorIndexOfAddress1 = w0.b_2.a(_cursor, "address1");
          final int _cursorIndexOfAddress2 = w0.b_2.a(_cursor, "address2");
          final UserSummary _result;
          // Only the first row is read. Any further rows are ignored, and no row at all gives
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpCity;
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
            // Argument order follows the constructor, not the SELECT list. The constructor takes
            // city, zipcode, country, name, surname, photo, address1, address2.
            _result = new UserSummary(_tmpCity,_tmpZipcode,_tmpCountry,_tmpName,_tmpSurname,_tmpPhoto,_tmpAddress1,_tmpAddress2);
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

  @Override
  public LiveData<UserProfile> observeProfile() {
    final String _sql = "SELECT * FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    return __db.e.b(new String[]{"user"}, false, new Callable<UserProfile>() {
      @Override
      public void finalize() {
        _statement.o();
      }

      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = w0.b_2.a(_cursor, "guid");
          final int _cursorIndexOfName = w0.b_2.a(_cursor, "name");
          final int _cursorIndexOfSurname = w0.b_2.a(_cursor, "surname");
          final int _cursorIndexOfGender = w0.b_2.a(_cursor, "gender");
          final int _cursorIndexOfCompany = w0.b_2.a(_cursor, "company");
          final int _cursorIndexOfLanguage = w0.b_2.a(_cursor, "language");
          final int _cursorIndexOfEmail = w0.b_2.a(_cursor, "email");
          final int _cursorIndexOfEmailValidated = w0.b_2.a(_cursor, "email_validated");
          final int _cursorIndexOfAddress1 = w0.b_2.a(_cursor, "address1");
          final int _cursorIndexOfAddress2 = w0.b_2.a(_cursor, "address2");
          final int _cursorIndexOfZipcode = w0.b_2.a(_cursor, "zipcode");
          final int _cursorIndexOfCity = w0.b_2.a(_cursor, "city");
          final int _cursorIndexOfCountry = w0.b_2.a(_cursor, "country");
          final int _cursorIndexOfPassword = w0.b_2.a(_cursor, "password");
          final int _cursorIndexOfPhoto = w0.b_2.a(_cursor, "photo");
          final int _cursorIndexOfMobile = w0.b_2.a(_cursor, "mobile");
          final int _cursorIndexOfPhone = w0.b_2.a(_cursor, "phone");
          final int _cursorIndexOfNote = w0.b_2.a(_cursor, "note");
          final int _cursorIndexOfStatus = w0.b_2.a(_cursor, "status");
          final int _cursorIndexOfDateOfBirth = w0.b_2.a(_cursor, "date_of_birth");
          final int _cursorIndexOfUserId = w0.b_2.a(_cursor, "user_id");
          final int _cursorIndexOfUpdatedAt = w0.b_2.a(_cursor, "updated_at");
          final UserProfile _result;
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
              // Reverses the character-code storage used on insert. For example, a stored 77
              // becomes 'M'.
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
            // This column is read without a NULL check. A stored NULL is read as 0 and therefore
            // as false.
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
            // status and user_id have no NULL check because they map to primitives.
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
            // updated_at is not a constructor argument. It is applied with setUpdatedAt after
            // construction, so it must be read after the object exists.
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
          _cursor.close();
        }
      }
    });
  }

  @Override
  public UserProfile getProfile() {
    final String _sql = "SELECT * FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    // b() runs before the cursor is opened. It is the only read in this class that calls it.
    __db.b();
    final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = w0.b_2.a(_cursor, "guid");
      final int _cursorIndexOfName = w0.b_2.a(_cursor, "name");
      final int _cursorIndexOfSurname = w0.b_2.a(_cursor, "surname");
      final int _cursorIndexOfGender = w0.b_2.a(_cursor, "gender");
      final int _cursorIndexOfCompany = w0.b_2.a(_cursor, "company");
      final int _cursorIndexOfLanguage = w0.b_2.a(_cursor, "language");
      final int _cursorIndexOfEmail = w0.b_2.a(_cursor, "email");
      final int _cursorIndexOfEmailValidated = w0.b_2.a(_cursor, "email_validated");
      final int _cursorIndexOfAddress1 = w0.b_2.a(_cursor, "address1");
      final int _cursorIndexOfAddress2 = w0.b_2.a(_cursor, "address2");
      final int _cursorIndexOfZipcode = w0.b_2.a(_cursor, "zipcode");
      final int _cursorIndexOfCity = w0.b_2.a(_cursor, "city");
      final int _cursorIndexOfCountry = w0.b_2.a(_cursor, "country");
      final int _cursorIndexOfPassword = w0.b_2.a(_cursor, "password");
      final int _cursorIndexOfPhoto = w0.b_2.a(_cursor, "photo");
      final int _cursorIndexOfMobile = w0.b_2.a(_cursor, "mobile");
      final int _cursorIndexOfPhone = w0.b_2.a(_cursor, "phone");
      final int _cursorIndexOfNote = w0.b_2.a(_cursor, "note");
      final int _cursorIndexOfStatus = w0.b_2.a(_cursor, "status");
      final int _cursorIndexOfDateOfBirth = w0.b_2.a(_cursor, "date_of_birth");
      final int _cursorIndexOfUserId = w0.b_2.a(_cursor, "user_id");
      final int _cursorIndexOfUpdatedAt = w0.b_2.a(_cursor, "updated_at");
      final UserProfile _result;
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
      // The cursor is closed before the statement is released, because the cursor was produced
      // from that statement.
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public LiveData<UserProfile> observeCurrentUser() {
    final String _sql = "SELECT * FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    return __db.e.b(new String[]{"user"}, false, new Callable<UserProfile>() {
      @Override
      public void finalize() {
        _statement.o();
      }

      @Override
      public UserProfile call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = w0.b_2.a(_cursor, "guid");
          final int _cursorIndexOfName = w0.b_2.a(_cursor, "name");
          final int _cursorIndexOfSurname = w0.b_2.a(_cursor, "surname");
          final int _cursorIndexOfGender = w0.b_2.a(_cursor, "gender");
          final int _cursorIndexOfCompany = w0.b_2.a(_cursor, "company");
          final int _cursorIndexOfLanguage = w0.b_2.a(_cursor, "language");
          final int _cursorIndexOfEmail = w0.b_2.a(_cursor, "email");
          final int _cursorIndexOfEmailValidated = w0.b_2.a(_cursor, "email_validated");
          final int _cursorIndexOfAddress1 = w0.b_2.a(_cursor, "address1");
          final int _cursorIndexOfAddress2 = w0.b_2.a(_cursor, "address2");
          final int _cursorIndexOfZipcode = w0.b_2.a(_cursor, "zipcode");
          final int _cursorIndexOfCity = w0.b_2.a(_cursor, "city");
          final int _cursorIndexOfCountry = w0.b_2.a(_cursor, "country");
          final int _cursorIndexOfPassword = w0.b_2.a(_cursor, "password");
          final int _cursorIndexOfPhoto = w0.b_2.a(_cursor, "photo");
          final int _cursorIndexOfMobile = w0.b_2.a(_cursor, "mobile");
          final int _cursorIndexOfPhone = w0.b_2.a(_cursor, "phone");
          final int _cursorIndexOfNote = w0.b_2.a(_cursor, "note");
          final int _cursorIndexOfStatus = w0.b_2.a(_cursor, "status");
          final int _cursorIndexOfDateOfBirth = w0.b_2.a(_cursor, "date_of_birth");
          final int _cursorIndexOfUserId = w0.b_2.a(_cursor, "user_id");
          final int _cursorIndexOfUpdatedAt = w0.b_2.a(_cursor, "updated_at");
          final UserProfile _result;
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
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getEmail(i9.d_2<? super String> arg0) {
    final String _sql = "SELECT email FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return c1.w_2.e(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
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
          // This Callable runs once, so the statement is released here instead of in finalize.
          _statement.o();
        }
      }
    }, arg0);
  }

  @Override
  public LiveData<String> observePassword() {
    final String _sql = "SELECT password FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    return __db.e.b(new String[]{"user"}, false, new Callable<String>() {
      @Override
      public void finalize() {
        _statement.o();
      }

      @Override
      public String call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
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
        }
      }
    });
  }

  @Override
  public Object getPassword(i9.d_2<? super String> arg0) {
    final String _sql = "SELECT password FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return c1.w_2.e(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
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
          _statement.o();
        }
      }
    }, arg0);
  }

  @Override
  public Object hasUsers(i9.d_2<? super Boolean> arg0) {
    final String _sql = "SELECT EXISTS(SELECT user_id FROM user)";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return c1.w_2.e(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, arg0);
  }

  @Override
  public LiveData<Boolean> observeEmailValidated() {
    final String _sql = "SELECT email_validated FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    return __db.e.b(new String[]{"user"}, false, new Callable<Boolean>() {
      @Override
      public void finalize() {
        _statement.o();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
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

  @Override
  public Object getGuid(i9.d_2<? super String> arg0) {
    final String _sql = "SELECT guid FROM user";
    final u0.e0_2 _statement = u0.e0_2.g(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return c1.w_2.e(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = w0.c_2.a(__db, _statement, false, null);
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
          _statement.o();
        }
      }
    }, arg0);
  }
}
