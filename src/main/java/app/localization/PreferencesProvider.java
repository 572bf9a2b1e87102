package app.localization;

import android.content.Context;
import android.content.SharedPreferences;

import app.function.l;

import q9.h_2;

/**
 * Maps a SharedPreferences file name to that file's SharedPreferences instance.
 */
public final class PreferencesProvider extends h_2 implements l {
    public final Context context;

    public PreferencesProvider(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object j(Object obj) {
        // Any argument that is not a String throws ClassCastException here.
        String str = (String) obj;
        z1.a_2.l(str, "sharedPreferencesName");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can access the file.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(str, 0);
        z1.a_2.k(sharedPreferences, "context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
