/*
 * Moves the schema from version 6 to 7 by creating an empty voucher table. Each voucher row refers
 * to its shop through shop_id, and the DAO later joins on that column.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration6To7 extends Migration {
    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Because voucher_id is an INTEGER PRIMARY KEY, it aliases the SQLite rowid, so inserting
        // NULL there makes SQLite assign the next id.
        database.execSQL("CREATE TABLE voucher(\n" +
                "                    guid TEXT NOT NULL,\n" +
                "                    name TEXT NOT NULL,\n" +
                "                    info TEXT NOT NULL,\n" +
                "                    type TEXT NOT NULL,\n" +
                "                    cost INTEGER NOT NULL,\n" +
                "                    logo TEXT NOT NULL,\n" +
                "                    logo_type TEXT NOT NULL,\n" +
                "                    shop_id INTEGER NOT NULL,\n" +
                "                    voucher_id INTEGER NOT NULL PRIMARY KEY\n" +
                "                    )");
    }
}
