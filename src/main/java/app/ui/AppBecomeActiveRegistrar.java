/*
 * When handed true, registers the main activity's ping receiver for the app-become-active
 * broadcast action. On false it does nothing, and it returns Unit either way, so it can serve as a
 * one-argument Kotlin function.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.ralrotia.loyalty.ui.main.MainActivity;

public final class AppBecomeActiveRegistrar extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MainActivity activity;

    public AppBecomeActiveRegistrar(MainActivity activity) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean authenticated) {
        if (authenticated) {
            // From API 33 the export flag must be passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(activity.pingReceiver, new IntentFilter("nl.bakkerswart.bakkerswart.broadcast.app_become_active"), Context.RECEIVER_EXPORTED);
            } else {
                // Older releases take no export flag, so the receiver is registered without one.
                activity.registerReceiver(activity.pingReceiver, new IntentFilter("nl.bakkerswart.bakkerswart.broadcast.app_become_active"));
            }
        }
        return Unit.INSTANCE;
    }
}
