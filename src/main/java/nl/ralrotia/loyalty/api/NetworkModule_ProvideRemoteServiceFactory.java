/*
 * Provider that builds the ApiClient from five parts: SessionPrefs, an error handler, a base-URL
 * interceptor, a Gson instance and an Authenticator. The static provideRemoteService performs the
 * construction, and get() only resolves the inputs from their providers.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

import app.auth.ApiClient;
import app.auth.SessionPrefs;

import com.google.gson.Gson;

public final class NetworkModule_ProvideRemoteServiceFactory implements Provider {

	private Provider<SessionPrefs> persistenceServiceProvider;
	private Provider<ApiErrorHandler> apiErrorHandlerProvider;
	private Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;
	private Provider<Gson> gsonProvider;
	private Provider<Authenticator> authenticatorProvider;

	public NetworkModule_ProvideRemoteServiceFactory(Provider<SessionPrefs> persistenceServiceProvider,
		Provider<ApiErrorHandler> apiErrorHandlerProvider, Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
		Provider<Gson> gsonProvider, Provider<Authenticator> authenticatorProvider) {
		this.persistenceServiceProvider = persistenceServiceProvider;
		this.apiErrorHandlerProvider = apiErrorHandlerProvider;
		this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
		this.gsonProvider = gsonProvider;
		this.authenticatorProvider = authenticatorProvider;
	}

	public static ApiClient provideRemoteService(SessionPrefs persistenceService,
		ApiErrorHandler apiErrorHandler, BaseUrlInterceptor baseUrlInterceptor, Gson gson,
		Authenticator authenticator) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new ApiClient(persistenceService, apiErrorHandler, baseUrlInterceptor, gson, authenticator);
	}

	@Override
	public Object get() {
		// Resolution runs in argument order: SessionPrefs, ApiErrorHandler, BaseUrlInterceptor,
		// Gson, then Authenticator. Because the Authenticator's factory takes an ApiClient
		// provider rather than an ApiClient, resolving it here does not require an ApiClient
		// first, and every call returns a new ApiClient.
		return provideRemoteService(persistenceServiceProvider.get(), apiErrorHandlerProvider.get(),
			baseUrlInterceptorProvider.get(), gsonProvider.get(), authenticatorProvider.get());
	}

}
