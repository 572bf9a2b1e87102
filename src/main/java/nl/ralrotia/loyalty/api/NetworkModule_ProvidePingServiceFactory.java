/*
 * Provider that assembles a PingService from a MiscelaneousService, an ApiExceptionResolver and
 * SessionPrefs, each drawn from its own provider. The static providePingService does the
 * construction, and get() only resolves the inputs.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.SessionPrefs;

import nl.ralrotia.loyalty.domain.PingService;

public final class NetworkModule_ProvidePingServiceFactory implements Provider {

	private Provider<MiscelaneousService> miscelaneousServiceProvider;
	private Provider<ApiExceptionResolver> apiExceptionResolverProvider;
	private Provider<SessionPrefs> persistenceServiceProvider;

	public NetworkModule_ProvidePingServiceFactory(Provider<MiscelaneousService> miscelaneousServiceProvider,
		Provider<ApiExceptionResolver> apiExceptionResolverProvider, Provider<SessionPrefs> persistenceServiceProvider) {
		this.miscelaneousServiceProvider = miscelaneousServiceProvider;
		this.apiExceptionResolverProvider = apiExceptionResolverProvider;
		this.persistenceServiceProvider = persistenceServiceProvider;
	}



	public static PingService providePingService(MiscelaneousService miscelaneousService,
		ApiExceptionResolver apiExceptionResolver, SessionPrefs persistenceService) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new PingService(miscelaneousService, apiExceptionResolver, persistenceService);
	}

	@Override
	public Object get() {
		// Resolves the three providers left to right on every call and builds a new PingService
		// each time, so repeated calls never share a service object from this factory.
		return providePingService(miscelaneousServiceProvider.get(), apiExceptionResolverProvider.get(),
			persistenceServiceProvider.get());
	}
}
