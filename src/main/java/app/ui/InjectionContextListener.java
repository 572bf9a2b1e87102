/*
 * Runs when BaseHiltActivity gets its context and injects it through the generated component cast
 * to MainActivityCallback, once per activity thanks to the injected flag.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.ralrotia.loyalty.ui.main.MainActivity;

public class InjectionContextListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public InjectionContextListener(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        // The cast assumes the activity is a MainActivity; any other subclass would throw
        // ClassCastException here.
        if (!baseHiltActivity.injected) {
            baseHiltActivity.injected = true;
            ((MainActivityCallback) baseHiltActivity.generatedComponent()).bindMainActivity((MainActivity) baseHiltActivity);
        }
    }
}
