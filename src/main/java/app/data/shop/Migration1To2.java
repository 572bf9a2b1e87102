/*
 * Moves the schema from version 1 to 2 by adding nullable start_date and end_date integer columns
 * to the table named new; existing rows get NULL in both.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE new ADD COLUMN start_date INTEGER");
        database.execSQL("ALTER TABLE new ADD COLUMN end_date INTEGER");
    }
}
