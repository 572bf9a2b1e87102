/*
 * Moves the schema from version 4 to 5 by dropping the mailing table and all its rows; without IF
 * EXISTS the step fails if that table is absent.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE mailing");
    }
}
