/*
 * Holds the key, the SharedPreferences that store its value, and the Gson that turns that value
 * into JSON and back. The class has no behaviour of its own.
 */
package app.auth;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * A value kept as JSON under one key of the shared preferences (SessionPrefs' refresh session).
 */
public final class PreferenceDelegate {
    public final String key;
    public final SharedPreferences preferences;
    public final Gson gson;

    public PreferenceDelegate(String key, SharedPreferences preferences, Gson gson) {
        this.key = key;
        this.preferences = preferences;
        this.gson = gson;
    }
}
