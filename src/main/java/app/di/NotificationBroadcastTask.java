/*
 * Runnable that, when run, sends a broadcast from the given activity carrying a notification's
 * event, action and data as string extras.
 */
package app.di;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationBroadcastTask implements Runnable {
    public final String event;
    public final String action;
    public final String data;
    public final Activity activity;

    @Override
    public final void run() {
        String event = this.event;
        String action = this.action;
        String data = this.data;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Receivers must register for this exact action string to get the extras.
        Intent intent = new Intent("nl.bakkerswart.bakkerswart.broadcast.notification_received");
        // The extra keys are fixed; a null event, action or data is put as a null extra.
        intent.putExtra("notification_value_event", event);
        intent.putExtra("notification_value_action", action);
        intent.putExtra("notification_value_data", data);
        activity.sendBroadcast(intent);
    }

    public NotificationBroadcastTask(String event, String action, String data, Activity activity) {
        this.event = event;
        this.action = action;
        this.data = data;
        this.activity = activity;
    }
}
