/*
 * Writes one boolean to the given SharedPreferences and returns only once it is stored.
 */
package repository

import android.content.SharedPreferences

object PreferenceWriter {
    /** Stores the flag at once: commit() returns only after the write. */
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }
}
