/*
 * Turns one received message, given as a string map, into a system notification. It makes sure the
 * channel exists, builds an intent to the splash screen carrying three of the message's fields,
 * and wraps that intent in a PendingIntent. It then posts the notification, with the title and
 * body also taken from the map.
 */
package app.di;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.SplashActivity;

/**
 * Shows the received push messages as notifications. Tapping one opens the splash screen with the
 * message's "event", "action" and "data", which it passes on to the main screen.
 */
public final class NotificationPresenter {
    public static final String CHANNEL_ID = "notifications";
    public final Context context;

    public NotificationPresenter(Context context) {
        this.context = context;
    }

    public void showNotification(Map<String, String> message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating one with an id that already exists adds no
        // second channel, so calling this for every message is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK drops the app's open
        // screens, so the splash screen starts a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A key missing from the map gives a null extra.
        intent.putExtra("event", message.get("event"));
        intent.putExtra("action", message.get("action"));
        intent.putExtra("data", message.get("data"));
        // Each message gets its own request code, so an older notification keeps its own extras.
        int id = (int) System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT only replaces extras when two messages fall in the same millisecond
        // and so share a request code; FLAG_IMMUTABLE keeps the intent from being changed by the
        // receiver.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The cast to int keeps the low 32 bits of the time, so the id may be negative. Reusing it
        // as the notification id keeps two messages as separate notifications unless they share a
        // millisecond.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.get("title"))
                .setContentText(message.get("body"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
