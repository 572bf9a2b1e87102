/*
 * Holds providers for the notification presenter and the session preferences used for
 * FirebaseMessagingService. No method in this class reads them.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import app.auth.SessionPrefs;

import app.di.NotificationPresenter;

public final class FirebaseMessagingService_MembersInjector {
    private Provider<NotificationPresenter> notificationPresenterProvider;
    private Provider<SessionPrefs> persistenceServiceProvider;
}
