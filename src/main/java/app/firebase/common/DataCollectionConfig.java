/*
 * Decides at construction whether data collection starts enabled for one persistence key. A flag
 * stored in a per-key preference file wins; without it, the app manifest's meta-data value is
 * used; without either, the result is true. On API 24 and later, the preferences come from device
 * protected storage.
 */
package app.firebase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {
    public final Context context;
    public boolean dataCollectionEnabled;
    public final SharedPreferences prefs;
    public final Publisher publisher;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher publisher) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24) {
            // Preferences are read from device protected storage on API 24+.
            if (sdkInt >= 24) {
                // Device protected storage can be read before the user first unlocks the device,
                // so the flag is available early in boot.
                context = ContextCompat.createDeviceProtectedStorageContext(context);
            } else {
                context = null;
            }
        }
        this.context = context;
        // The file name is scoped by persistenceKey, so each key keeps its own stored flag.
        this.prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        this.publisher = publisher;
        boolean enabled = true;
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data when nothing was stored yet.
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // If the meta-data bundle is null or lacks the key, enabled stays true; for
                    // example, a manifest value of false with no stored preference gives false.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Keep the default value.
            }
        }
        // Set once from the chosen source; this constructor does not write the stored preference
        // itself.
        this.dataCollectionEnabled = enabled;
    }
}
