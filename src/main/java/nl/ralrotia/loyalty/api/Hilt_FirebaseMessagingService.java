/*
 * Base class for the messaging service that runs its dependency injection. generatedComponent
 * creates the ServiceComponentManager lazily with double-checked locking on a volatile field, so
 * concurrent callers share one manager. onCreate injects members only once, guarded by injected,
 * and does so before super.onCreate so that injected fields are set before the parent's start-up
 * logic runs.
 */
package nl.ralrotia.loyalty.api;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((FirebaseMessagingService_GeneratedInjector) generatedComponent()).injectMembers((FirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
