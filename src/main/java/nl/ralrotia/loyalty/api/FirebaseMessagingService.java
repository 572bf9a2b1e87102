/*
 * Hilt-injected push service. A new token is saved in memory and in shared preferences. The data
 * map of each incoming message goes to the notification presenter.
 */
package nl.ralrotia.loyalty.api;

import com.google.firebase.messaging.RemoteMessage;

import app.auth.SessionPrefs;
import app.di.NotificationPresenter;

/**
 * Receives the push messages and the device token. Each message is shown as a notification that
 * opens the app with the message's event, action and data.
 */
public final class FirebaseMessagingService extends Hilt_FirebaseMessagingService {
    public SessionPrefs persistenceService;
    public NotificationPresenter notificationPresenter;

    @Override
    public void onNewToken(String token) {
        // Kept for the device registration and for unregistering the device at logout.
        persistenceService.currentToken = token;
        // commit() writes synchronously, so the token is on disk before onNewToken returns.
        persistenceService.prefs.edit().putString("current_token", token).commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        notificationPresenter.showNotification(message.getData());
    }
}
