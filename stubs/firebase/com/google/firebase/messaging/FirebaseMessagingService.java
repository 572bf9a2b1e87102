/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: push messages from Google's
 * servers cannot reach this machine. The push library would call onNewToken and onMessageReceived;
 * here only the app's tests do.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Gives null here, whereas Firebase's service returns its own binder from onBind.
        return null;
    }
}
