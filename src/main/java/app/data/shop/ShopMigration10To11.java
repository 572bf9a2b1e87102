/*
 * Moves the shop database from version 10 to 11. The reward table is dropped and recreated empty
 * with its new columns, and shop gains an is_subscribed column that starts at 0. Each shop row is
 * then read, marked subscribed when no row names it as parent, and written back by shop_id.
 */
package app.data.shop;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopMigration10To11 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.execSQL("DROP TABLE IF EXISTS reward;");
        // The new table starts empty, so any reward rows held before this step are discarded.
        database.execSQL("CREATE TABLE IF NOT EXISTS `reward` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, `points` DOUBLE NOT NULL, `long_description` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `shop_id` INTEGER NOT NULL, `reward_id` INTEGER NOT NULL PRIMARY KEY)");
        database.execSQL("ALTER TABLE shop ADD COLUMN is_subscribed INTEGER NOT NULL DEFAULT 0");
        // LinkedHashMap keeps the rows in read order and maps each shop_id to the values later
        // written back for it.
        Map<Long, ContentValues> linkedHashMap = new LinkedHashMap<>();
        Cursor query = database.query("SELECT shop_id, guid, parent_guid, points_earned FROM shop");
        while (query.moveToNext()) {
            long shopId = query.getLong(query.getColumnIndexOrThrow("shop_id"));
            String guid = query.getString(query.getColumnIndexOrThrow("guid"));
            String parentGuid = query.getString(query.getColumnIndexOrThrow("parent_guid"));
            double pointsEarned = query.getDouble(query.getColumnIndexOrThrow("points_earned"));
            ContentValues contentValues = new ContentValues();
            contentValues.put("guid", guid);
            contentValues.put("parent_guid", parentGuid);
            contentValues.put("points_earned", Double.valueOf(pointsEarned));
            contentValues.put("is_subscribed", Boolean.FALSE);
            linkedHashMap.put(Long.valueOf(shopId), contentValues);
        }
        query.close();
        // rows holds the same ContentValues objects as the map, so setting is_subscribed on a row
        // also changes what the update loop writes.
        List<ContentValues> rows = new ArrayList<>(linkedHashMap.size());
        for (Map.Entry<Long, ContentValues> entry : linkedHashMap.entrySet()) {
            rows.add(entry.getValue());
        }
        // Shops that are no other shop's parent become subscribed.
        for (ContentValues row : rows) {
            // Example: shop a has an empty parent, and shops b and c both have parent a; a has
            // children and stays 0, while b and c have none and become 1. The inner loop also
            // checks the row itself, so a row whose parent_guid equals its own guid counts as
            // having a child.
            boolean hasChild = false;
            Iterator<ContentValues> it = rows.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().getAsString("parent_guid"), row.getAsString("guid"))) {
                    hasChild = true;
                    break;
                }
            }
            if (!hasChild) {
                row.put("is_subscribed", Boolean.TRUE);
            }
        }
        for (Map.Entry<Long, ContentValues> entry : linkedHashMap.entrySet()) {
            long longValue = entry.getKey().longValue();
            // The update also rewrites guid, parent_guid and points_earned
            // with the values just read, so only is_subscribed actually changes.
            database.update("shop", SQLiteDatabase.CONFLICT_FAIL, entry.getValue(), "shop_id = ?", new String[]{String.valueOf(longValue)});
        }
    }

    public ShopMigration10To11() {
        // Registers this step for the upgrade from schema version 10 to 11.
        super(10, 11);
    }
}
