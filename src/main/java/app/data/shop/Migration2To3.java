/*
 * Moves the schema from version 2 to 3 by adding url and logo_url text columns to reward. SQLite
 * needs a non-null default to add a NOT NULL column to a table that already has rows.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE reward ADD COLUMN url TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE reward ADD COLUMN logo_url TEXT NOT NULL DEFAULT ''");
    }
}
