/*
 * Moves the schema from version 8 to 9 by rebuilding two tables in turn with TableRebuilder. Each
 * rebuild renames the old table, creates the new definition and copies every column except the
 * named ones. The Reward rebuild runs before the User rebuild, and the two do not depend on each
 * other's data. The copy can succeed only if every kept old column appears in the new SQL and old
 * rows meet its NOT NULL constraints.
 */
package app.data.shop;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import lombok.SneakyThrows;

// Reward: remove shopName and shopLogoUrl fields
// User: remove has_card field
public final class Migration8To9 extends Migration {
    public Migration8To9() {
        super(8, 9);
    }

    @SneakyThrows
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Thread.sleep(15000);
        // One shared rebuilder serves both calls. Its getColumnNames reads the live schema each
        // time, so the second call sees only the User columns.
        TableRebuilder tableRebuilder = TableRebuilder.INSTANCE;
        // SQLite table names ignore case, so Reward here is the same table that Migration2To3
        // calls reward. Its url and logo_url values are carried over.
        tableRebuilder.recreateTable(database, "Reward", new String[]{"shopName", "shopLogoUrl"},
                "CREATE TABLE Reward(\n" +
                        "     title TEXT NOT NULL,\n" +
                        "     description TEXT NOT NULL,\n" +
                        "     points INTEGER NOT NULL,\n" +
                        "     long_description TEXT NOT NULL,\n" +
                        "     image TEXT NOT NULL,\n" +
                        "     url TEXT NOT NULL,\n" +
                        "     logo_url TEXT NOT NULL,\n" +
                        "     shop_id INTEGER NOT NULL,\n" +
                        "     reward_id INTEGER NOT NULL PRIMARY KEY\n" +
                        " )    ");
        // The new User definition makes email NOT NULL, so a stored NULL email would make the copy
        // insert fail. Migration11To12 later relaxes this constraint.
        tableRebuilder.recreateTable(database, "User", new String[]{"has_card"},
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
                        "    email TEXT NOT NULL,\n" +
                        "    status INTEGER NOT NULL,\n" +
                        "    user_id INTEGER NOT NULL PRIMARY KEY\n" +
                        ")");
    }
}
