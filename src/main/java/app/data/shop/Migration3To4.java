/*
 * Moves the schema from version 3 to 4 by adding point_name and points_name text columns to shop.
 * SQLite needs a non-null default to add a NOT NULL column to a table that already has rows.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE shop ADD COLUMN point_name TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE shop ADD COLUMN points_name TEXT NOT NULL DEFAULT ''");
    }
}
