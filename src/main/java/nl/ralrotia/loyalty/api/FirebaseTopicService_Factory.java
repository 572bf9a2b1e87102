package nl.ralrotia.loyalty.api;

import e9.a_2;

import app.auth.SessionPrefs;

public final class FirebaseTopicService_Factory implements a_2 {
    private a_2<SessionPrefs> persistenceServiceProvider;

    /**
     * Builds a new service on every call; nothing is cached here.
     */
    @Override // e9.a_2
    public Object get() {
        return new FirebaseTopicService(this.persistenceServiceProvider.get());
    }
}
