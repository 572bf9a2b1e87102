/*
 * Moves the schema from version 5 to 6 by adding an open_hours text column to shop, with a
 * non-null default so existing rows satisfy NOT NULL.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE shop ADD COLUMN open_hours TEXT NOT NULL DEFAULT ''");
    }
}
