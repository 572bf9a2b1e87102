/*
 * Rebuilds a SQLite table under a new definition while keeping its data: the old table is renamed,
 * the new one created, the kept columns copied across and the old copy dropped. Migrations also
 * use getColumnNames on its own to test whether a column exists.
 */
package app.data.shop;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

// Recreates a table from new SQL and copies over every column except the removed ones
public final class TableRebuilder {
    public static final TableRebuilder INSTANCE = new TableRebuilder();

    /**
     * The columns are read before the rename, while the table still has its own name. A name in
     * fieldsToRemove that the table lacks is ignored, and an empty array keeps every column.
     */
    public final void recreateTable(SupportSQLiteDatabase database, String tableName, String[] fieldsToRemove, String newTableSql) {
        List<String> columnNames = getColumnNames(database, tableName);
        ArrayList columnNamesToCopy = new ArrayList();
        for (final String column : columnNames) {
            if (!ArraysKt.contains(fieldsToRemove, column)) {
                columnNamesToCopy.add(column);
            }
        }
        // The rename fails if a table named with the _old suffix already exists. The table and
        // column names are joined into SQL unquoted.
        database.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tableName + "_old;");
        database.execSQL(newTableSql);
        String columnsToCopy = TextUtils.join(",", columnNamesToCopy);
        // Example: old columns a, b and c with b removed give "INSERT INTO T(a,c) SELECT a,c FROM
        // T_old;". Columns of the new table that are not listed take their defaults or NULL.
        database.execSQL("INSERT INTO " + tableName + "(" + columnsToCopy + ") SELECT " + columnsToCopy + " FROM " + tableName + "_old;");
        database.execSQL("DROP TABLE " + tableName + "_old;");
    }

    public final List<String> getColumnNames(SupportSQLiteDatabase database, String tableName) {
        ArrayList<String> columns = new ArrayList<>();
        Cursor cursor = database.query("pragma table_info(" + tableName + ");");
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndexOrThrow("name");
            columns.add(cursor.getString(columnIndex));
        }
        cursor.close();
        return columns;
    }
}
