/*
 * Provider that builds a new BaseUrlInterceptor on every get() call, from the SessionPrefs its
 * injected provider supplies.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.SessionPrefs;

public final class NetworkModule_ProvideBaseUrlInterceptorFactory implements Provider {

	private Provider<SessionPrefs> persistenceServiceProvider;

	public NetworkModule_ProvideBaseUrlInterceptorFactory(Provider<SessionPrefs> persistenceServiceProvider) {
		this.persistenceServiceProvider = persistenceServiceProvider;
	}

	@Override
	public Object get() {
		SessionPrefs sessionPrefs = this.persistenceServiceProvider.get();
		Objects.requireNonNull(NetworkModule.INSTANCE);
		// Each call constructs a fresh interceptor; nothing is kept by the factory.
		return new BaseUrlInterceptor(sessionPrefs);
	}
}
