/*
 * Provider that builds a new FirebaseTopicService on every get call, passing it the SessionPrefs
 * from its own provider. It caches nothing, so each call yields a separate instance with its own
 * topic list.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import app.auth.SessionPrefs;

public final class FirebaseTopicService_Factory implements Provider {
    private Provider<SessionPrefs> persistenceServiceProvider;

    public FirebaseTopicService_Factory(Provider<SessionPrefs> persistenceServiceProvider) {
        this.persistenceServiceProvider = persistenceServiceProvider;
    }

    @Override
    public Object get() {
        return new FirebaseTopicService(this.persistenceServiceProvider.get());
    }
}
