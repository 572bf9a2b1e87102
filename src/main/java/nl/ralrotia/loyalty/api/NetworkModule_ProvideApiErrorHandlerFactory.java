/*
 * Provider that builds a new ApiErrorHandler on every get() call, from whatever SessionPrefs its
 * injected provider supplies.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.SessionPrefs;

public final class NetworkModule_ProvideApiErrorHandlerFactory implements Provider {

	private Provider<SessionPrefs> persistenceServiceProvider;

	public NetworkModule_ProvideApiErrorHandlerFactory(Provider<SessionPrefs> persistenceServiceProvider) {
		this.persistenceServiceProvider = persistenceServiceProvider;
	}


	@Override
	public Object get() {
		SessionPrefs sessionPrefs = this.persistenceServiceProvider.get();
		Objects.requireNonNull(NetworkModule.INSTANCE);
		// No caching happens here, so repeated calls yield distinct handlers.
		return new ApiErrorHandler(sessionPrefs);
	}
}
