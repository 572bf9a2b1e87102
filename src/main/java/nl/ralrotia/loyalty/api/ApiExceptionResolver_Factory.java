/*
 * Dependency-injection provider that builds a new ApiExceptionResolver on every get call, taking a
 * SignalEmitter and a SessionPrefs from their providers at that moment.
 */
package nl.ralrotia.loyalty.api;

import app.auth.SessionPrefs;

import app.di.SignalEmitter;

import javax.inject.Provider;

public final class ApiExceptionResolver_Factory implements Provider<nl.ralrotia.loyalty.api.ApiExceptionResolver> {
  private Provider<SignalEmitter> logoutDispatcherProvider;

  private Provider<SessionPrefs> persistenceServiceProvider;

  public ApiExceptionResolver_Factory(Provider<SignalEmitter> logoutDispatcherProvider,
      Provider<SessionPrefs> persistenceServiceProvider) {
    this.logoutDispatcherProvider = logoutDispatcherProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
  }

  @Override
  public ApiExceptionResolver get() {
    // Both providers are resolved on each call, so whether instances are shared is up to those
    // providers.
    return new ApiExceptionResolver(logoutDispatcherProvider.get(), persistenceServiceProvider.get());
  }
}
