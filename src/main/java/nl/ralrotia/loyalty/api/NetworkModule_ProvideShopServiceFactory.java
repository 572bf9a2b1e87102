package nl.ralrotia.loyalty.api;

import e9.a_2;

import java.util.Objects;

import app.auth.ApiClient;

/**
 * A null service fails here with a NullPointerException rather than failing later at first use.
 */
public final class NetworkModule_ProvideShopServiceFactory implements a_2 {

	private a_2<ApiClient> remoteServiceProvider;


	public static ShopService provideShopService(ApiClient apiClient) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		ShopService service = apiClient.api.b(ShopService.class);
		Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
		return service;
	}


	@Override
	public Object get() {
		return provideShopService(remoteServiceProvider.get());
	}
}
