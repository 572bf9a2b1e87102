/*
 * Moves the schema from version 9 to 10 by making sure voucher has a validTo column and then
 * rebuilding voucher without type, logo_type and cost. The rebuild keeps guid, name, info, logo,
 * shop_id and voucher_id, along with validTo as a nullable integer.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Voucher: remove type, logo_type and cost fields, add validTo field
public final class Migration9To10 extends Migration {
    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        TableRebuilder tableRebuilder = TableRebuilder.INSTANCE;
        // SQLite raises an error when adding a column that already exists, so the check makes this
        // step work whether or not validTo is present. Once added, existing vouchers hold NULL
        // there, and that NULL is copied.
        if (!tableRebuilder.getColumnNames(database, "voucher").contains("validTo")) {
            database.execSQL("ALTER TABLE voucher ADD COLUMN validTo INTEGER");
        }
        tableRebuilder.recreateTable(database, "voucher", new String[]{"type", "logo_type", "cost"},
                "CREATE TABLE voucher(\n" +
                        "                    guid TEXT NOT NULL,\n" +
                        "                    name TEXT NOT NULL,\n" +
                        "                    info TEXT NOT NULL,\n" +
                        "                    logo TEXT NOT NULL,\n" +
                        "                    validTo INTEGER,\n" +
                        "                    shop_id INTEGER NOT NULL,\n" +
                        "                    voucher_id INTEGER NOT NULL PRIMARY KEY\n" +
                        "                    )");
    }
}
