/*
 * Builds a MiscelaneousService by asking the ApiClient's api object to create an implementation of
 * that interface. It fails with NullPointerException rather than returning null.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.ApiClient;

public final class NetworkModule_ProvideMiscServiceFactory implements Provider {

	private Provider<ApiClient> remoteServiceProvider;

	public NetworkModule_ProvideMiscServiceFactory(Provider<ApiClient> remoteServiceProvider) {
		this.remoteServiceProvider = remoteServiceProvider;
	}

	public static MiscelaneousService provideMiscService(ApiClient remoteService) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		MiscelaneousService service = remoteService.api.create(MiscelaneousService.class);
		// Turns a null result into an immediate exception with this message, instead of letting
		// null reach the injected callers.
		Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
		return service;
	}


	@Override
	public Object get() {
		return provideMiscService(remoteServiceProvider.get());
	}

}
