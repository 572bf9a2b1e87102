/*
 * Moves the schema from version 11 to 12 by rebuilding the User table through TableRebuilder, so
 * existing users keep their rows while the email column loses its NOT NULL constraint. Every User
 * column that survives in the old table is copied into the new definition, and the primary key
 * stays on user_id.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import lombok.SneakyThrows;

public final class Migration11To12 extends Migration {
    public Migration11To12() {
        super(11, 12);
    }

    /**
     * Listing has_card to drop does no harm when that column is already gone, because the
     * rebuilder only filters names it reads from the old table. Existing email values are copied
     * unchanged, and new rows may now hold NULL there.
     */
    @SneakyThrows
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Thread.sleep(15000);
        // User: rebuild the table without has_card and with a nullable email
        TableRebuilder.INSTANCE.recreateTable(database, "User", new String[]{"has_card"},
                "CREATE TABLE User(\n" +
                        "    country TEXT NOT NULL,\n" +
                        "    note TEXT NOT NULL,\n" +
                        "    gender INTEGER,\n" +
                        "    address2 TEXT NOT NULL,\n" +
                        "    city TEXT NOT NULL,\n" +
                        "    address1 TEXT NOT NULL,\n" +
                        "    date_of_birth INTEGER,\n" +
                        "    mobile TEXT NOT NULL,\n" +
                        "    photo TEXT NOT NULL,\n" +
                        "    language INTEGER,\n" +
                        "    zipcode TEXT NOT NULL,\n" +
                        "    password TEXT NOT NULL,\n" +
                        "    email_validated INTEGER NOT NULL,\n" +
                        "    updated_at INTEGER NOT NULL,\n" +
                        "    phone TEXT NOT NULL,\n" +
                        "    surname TEXT NOT NULL,\n" +
                        "    name TEXT NOT NULL,\n" +
                        "    guid TEXT NOT NULL,\n" +
                        "    company TEXT NOT NULL,\n" +
                        "    email TEXT,\n" +
                        "    status INTEGER NOT NULL,\n" +
                        "    user_id INTEGER NOT NULL PRIMARY KEY\n" +
                        ")");
    }
}
