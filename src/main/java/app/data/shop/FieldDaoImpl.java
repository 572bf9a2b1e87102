/*
 * Stores and reads field definitions in the field table through Room. The constructor builds two
 * reusable pieces: an insertion adapter that binds each FieldDefinition into an INSERT, and a
 * shared DELETE statement that empties the table. insertFields and deleteAllFields run as
 * suspending writes inside a transaction, and getMailingField is a one-shot suspending read.
 * observeFields returns LiveData that reruns its query whenever Room reports that the field table
 * changed. Both reads map cursor columns back into FieldDefinition by name, with integer flags
 * turned into booleans.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FieldDaoImpl implements FieldDao {
    /**
     * Shared statement for the full-table delete; each use must acquire it and release it
     * afterwards so Room can hand it out again.
     */
    public final SharedSQLiteStatement __deleteAdapter;
    public final RoomDatabase __db;
    /**
     * Adapter whose bind method fills the eight placeholders of the INSERT in column order for
     * each entity passed to insert.
     */
    public final EntityInsertionAdapter<FieldDefinition> __insertionAdapterOfFieldDefinition;

    public FieldDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFieldDefinition = new EntityInsertionAdapter<FieldDefinition>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an object not yet stored, whose id is
                // still 0, is not inserted with the literal key 0; OR ABORT makes a constraint
                // clash throw instead of skipping or replacing the row.
                return "INSERT OR ABORT INTO `Field` (`name`,`type`,`string_length`,`enum_values`,`required`,`visible`,`label`,`field_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FieldDefinition value) {
                if (value.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.name);
                }
                if (value.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.type);
                }
                statement.bindLong(3, value.stringLength);
                if (value.enumValues == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.enumValues);
                }
                // Booleans go in as 1 or 0, the same values the readers turn back into booleans
                // with getInt(...) != 0.
                statement.bindLong(5, value.required ? 1 : 0);
                statement.bindLong(6, value.visible ? 1 : 0);
                if (value.label == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.label);
                }
                // Fills the nullif placeholder, so an id of 0 becomes NULL in the table and any
                // other id is kept.
                statement.bindLong(8, value.id);
            }
        };
        this.__deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM field";
            }
        };
    }

    @Override
    public Object insertFields(final List<FieldDefinition> list, Continuation<? super Unit> continuation) {
        // The list is inserted in one transaction, so if any row fails, the finally ends the
        // transaction without setTransactionSuccessful and none of the rows are kept; an empty
        // list commits with nothing written.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FieldDaoImpl.this.__db.assertNotMainThread();
                FieldDaoImpl.this.__db.beginTransaction();
                try {
                    FieldDaoImpl.this.__insertionAdapterOfFieldDefinition.insert(list);
                    FieldDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FieldDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllFields(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction starts and is released on both
                // the success and the failure path below.
                SupportSQLiteStatement statement = FieldDaoImpl.this.__deleteAdapter.acquire();
                FieldDaoImpl.this.__db.assertNotMainThread();
                FieldDaoImpl.this.__db.beginTransaction();
                // Here failure and success are handled separately. On a throw, endTransaction()
                // and release(statement) run and the error is rethrown. On success, endTransaction() runs and then
                // the hand-back below.
                Unit result;
                try {
                    // Removes every row, since the DELETE has no WHERE clause.
                    statement.executeUpdateDelete();
                    FieldDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    FieldDaoImpl.this.__db.endTransaction();
                    FieldDaoImpl.this.__deleteAdapter.release(statement);
                    throw e;
                }
                FieldDaoImpl.this.__db.endTransaction();
                // Hand the shared statement back so it can be reused.
                FieldDaoImpl.this.__deleteAdapter.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public LiveData<List<FieldDefinition>> observeFields() {
        // This query is not released in call, because call runs again each time the table changes
        // and needs the same query every time.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM field", 0);
        // Only changes to the field table trigger a new run; the false flag means the query is not
        // run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"field"}, false, new Callable<List<FieldDefinition>>() {
            @Override
            public List<FieldDefinition> call() {
                Cursor cursor = DBUtil.query(FieldDaoImpl.this.__db, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // does not depend on the column order SELECT * returns; a missing column
                    // throws.
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int stringLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "string_length");
                    int enumValuesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enum_values");
                    int requiredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "required");
                    int visibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                    int labelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "field_id");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    ArrayList<FieldDefinition> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        int stringLength = cursor.getInt(stringLengthColumn);
                        String enumValues = cursor.isNull(enumValuesColumn) ? null : cursor.getString(enumValuesColumn);
                        // Any nonzero value reads as true, so a stored 1 gives true and 0 gives
                        // false.
                        boolean required = cursor.getInt(requiredColumn) != 0;
                        boolean visible = cursor.getInt(visibleColumn) != 0;
                        String label = cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn);
                        FieldDefinition fieldDefinition = new FieldDefinition(name, type, stringLength, enumValues, required, visible, label);
                        // id is not a constructor argument, so it is set after the object is
                        // built.
                        fieldDefinition.id = cursor.getLong(idColumn);
                        arrayList.add(fieldDefinition);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The query lives as long as the LiveData's callable.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getMailingField(Continuation<? super FieldDefinition> continuation) {
        // Matches rows whose name is exactly Mailing; the query is released in the finally below,
        // since this read runs once.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM field WHERE name='Mailing'", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<FieldDefinition>() {
            @Override
            public FieldDefinition call() {
                Cursor cursor = DBUtil.query(FieldDaoImpl.this.__db, query, false, null);
                try {
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int stringLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "string_length");
                    int enumValuesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "enum_values");
                    int requiredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "required");
                    int visibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
                    int labelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "field_id");
                    FieldDefinition fieldDefinition = null;
                    // Only the first matching row is used; with no match the result stays null.
                    if (cursor.moveToFirst()) {
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        int stringLength = cursor.getInt(stringLengthColumn);
                        String enumValues = cursor.isNull(enumValuesColumn) ? null : cursor.getString(enumValuesColumn);
                        boolean required = cursor.getInt(requiredColumn) != 0;
                        boolean visible = cursor.getInt(visibleColumn) != 0;
                        String label = cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn);
                        fieldDefinition = new FieldDefinition(name, type, stringLength, enumValues, required, visible, label);
                        fieldDefinition.id = cursor.getLong(idColumn);
                    }
                    return fieldDefinition;
                } finally {
                    // The cursor is closed before the query is released, on success and on a
                    // throw.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
