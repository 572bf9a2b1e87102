package nl.ralrotia.loyalty.api;

import e9.a_2;

import java.util.Objects;

import app.auth.SessionPrefs;

import nl.ralrotia.loyalty.domain.PingService;

/**
 * Builds a new PingService on every get().
 */
public final class NetworkModule_ProvidePingServiceFactory implements a_2 {

	private a_2<MiscelaneousService> miscelaneousServiceProvider;
	private a_2<ApiExceptionResolver> apiExceptionResolverProvider;
	private a_2<SessionPrefs> persistenceServiceProvider;



	/**
	 * Dependencies are pulled from their providers at the moment of each call, in argument order.
	 */
	public static PingService providePingService(MiscelaneousService miscelaneousService,
		ApiExceptionResolver apiExceptionResolver, SessionPrefs persistenceService) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new PingService(miscelaneousService, apiExceptionResolver, persistenceService);
	}

	@Override
	public Object get() {
		return providePingService(miscelaneousServiceProvider.get(), apiExceptionResolverProvider.get(),
			persistenceServiceProvider.get());
	}
}
