/*
 * Builds a ShopService by asking the ApiClient's api object to create an implementation of that
 * interface, and throws instead of returning null.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.ApiClient;

public final class NetworkModule_ProvideShopServiceFactory implements Provider {

	private Provider<ApiClient> remoteServiceProvider;

	public NetworkModule_ProvideShopServiceFactory(Provider<ApiClient> remoteServiceProvider) {
		this.remoteServiceProvider = remoteServiceProvider;
	}


	public static ShopService provideShopService(ApiClient apiClient) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		ShopService service = apiClient.api.create(ShopService.class);
		// A null from create becomes an immediate NullPointerException with this message.
		Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
		return service;
	}


	@Override
	public Object get() {
		return provideShopService(remoteServiceProvider.get());
	}
}
