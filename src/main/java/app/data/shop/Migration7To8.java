/*
 * Moves the schema from version 7 to 8 by adding is_location to shop and then computing it for
 * every existing row. Each row is read once into a map keyed by shop_id. A nested scan then marks
 * a shop as a location when no shop names its guid as parent_guid. Finally every row is written
 * back by shop_id. The comparison costs n² checks, so 100 shops take up to 10,000 comparisons.
 */
package app.data.shop;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// Shop: add is_location field; a shop that is no other shop's parent is a location
public final class Migration7To8 extends Migration {
    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The default of 0 keeps existing rows valid under NOT NULL until the loop at the end
        // rewrites each one.
        database.execSQL("ALTER TABLE shop ADD COLUMN is_location INTEGER NOT NULL DEFAULT 0");
        Map<Long, ContentValues> map = new LinkedHashMap<>();
        // This query reads all shop rows, and each ContentValues starts with is_location false, so
        // only the later scan can set it to true.
        Cursor cursor = database.query("SELECT shop_id, guid, parent_guid, points_earned FROM shop");
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("shop_id"));
            String guid = cursor.getString(cursor.getColumnIndexOrThrow("guid"));
            String parent_guid = cursor.getString(cursor.getColumnIndexOrThrow("parent_guid"));
            double points_earned = cursor.getDouble(cursor.getColumnIndexOrThrow("points_earned"));
            Long shopId = Long.valueOf(id);
            ContentValues values = new ContentValues();
            values.put("guid", guid);
            values.put("parent_guid", parent_guid);
            values.put("points_earned", Double.valueOf(points_earned));
            values.put("is_location", Boolean.FALSE);
            map.put(shopId, values);
        }
        cursor.close();
        Collection<ContentValues> values = map.values();
        boolean hasChild = false;
        // The list holds the same ContentValues objects as the map, so marking an entry here also
        // changes what the final update loop writes.
        ArrayList shops = new ArrayList(values.size());
        for (final Object shop : values) {
            shops.add((ContentValues) shop);
        }
        // Example: shop A has guid a and no parent, and shop B has guid b with parent_guid a. A
        // finds B as a child and stays false, while B finds no child and becomes true.
        Iterator iterator = shops.iterator();
        while (iterator.hasNext()) {
            Object shop = iterator.next();
            ContentValues contentValues = (ContentValues) shop;
            Iterator childIterator = shops.iterator();
            Object child = null;
            while (true) {
                if (!childIterator.hasNext()) {
                    break;
                }
                Object candidate = childIterator.next();
                // Intrinsics.areEqual treats two nulls as equal, so a shop with a null guid counts
                // as having a child whenever any shop has a null parent_guid. A shop whose
                // parent_guid equals its own guid counts as its own child.
                if (Intrinsics.areEqual(((ContentValues) candidate).getAsString("parent_guid"), contentValues.getAsString("guid"))) {
                    child = candidate;
                    break;
                }
            }
            if (child != null) {
                hasChild = true;
            }
            if (!hasChild) {
                contentValues.put("is_location", Boolean.TRUE);
            }
            // The flag is reset for each shop so that one parent does not make every later shop a
            // non-location.
            hasChild = false;
        }
        // Rows are updated one at a time by shop_id with CONFLICT_FAIL, so a constraint conflict
        // stops the migration with an exception.
        for (Map.Entry<Long, ContentValues> entry : map.entrySet()) {
            long longValue = entry.getKey().longValue();
            ContentValues shopValues = entry.getValue();
            // The update rewrites guid, parent_guid and
            // points_earned with the values just read, plus is_location, whose Boolean is stored
            // as 1 or 0.
            database.update("shop", SQLiteDatabase.CONFLICT_FAIL, shopValues, "shop_id = ?", new String[]{String.valueOf(longValue)});
        }
    }
}
