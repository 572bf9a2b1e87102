/*
 * Builds a UserService by asking the ApiClient's api object to create an implementation of that
 * interface, and throws instead of returning null.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.ApiClient;

public final class NetworkModule_ProvideUserServiceFactory implements Provider {

	private Provider<ApiClient> remoteServiceProvider;

	public NetworkModule_ProvideUserServiceFactory(Provider<ApiClient> remoteServiceProvider) {
		this.remoteServiceProvider = remoteServiceProvider;
	}

	public static UserService provideUserService(ApiClient apiClient) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		UserService service = apiClient.api.create(UserService.class);
		// A null from create becomes an immediate NullPointerException with this message.
		Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
		return service;
	}

	@Override
	public Object get() {
		return provideUserService(remoteServiceProvider.get());
	}

}
