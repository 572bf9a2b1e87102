package nl.ralrotia.loyalty.api;

import e9.a_2;

import app.auth.SessionPrefs;

import notification.NotificationHandler;

/**
 * Holds providers for the messaging service's handler and session prefs.
 */
public final class FirebaseMessagingService_MembersInjector {
    private a_2<NotificationHandler> notificationHandlerProvider;
    private a_2<SessionPrefs> persistenceServiceProvider;
}
