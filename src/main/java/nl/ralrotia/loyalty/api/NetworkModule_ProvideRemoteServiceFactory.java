package nl.ralrotia.loyalty.api;

import e9.a_2;

import java.util.Objects;

import app.auth.ApiClient;
import app.auth.SessionPrefs;

import n6.i_2;

/**
 * Every get() builds a new ApiClient and resolves all five dependencies.
 */
public final class NetworkModule_ProvideRemoteServiceFactory implements a_2 {

	private a_2<SessionPrefs> persistenceServiceProvider;
	private a_2<ApiErrorHandler> apiErrorHandlerProvider;
	private a_2<BaseUrlInterceptor> baseUrlInterceptorProvider;
	private a_2<i_2> gsonProvider;
	private a_2<Authenticator> authenticatorProvider;

	public NetworkModule_ProvideRemoteServiceFactory() {
	}

	/**
	 * The Authenticator passed in holds an ApiClient provider, so no ApiClient is needed to
	 * construct it.
	 */
	public static ApiClient provideRemoteService(SessionPrefs persistenceService,
		ApiErrorHandler apiErrorHandler, BaseUrlInterceptor baseUrlInterceptor, i_2 gson,
		Authenticator authenticator) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new ApiClient(persistenceService, apiErrorHandler, baseUrlInterceptor, gson, authenticator);
	}

	@Override
	public Object get() {
		return provideRemoteService(persistenceServiceProvider.get(), apiErrorHandlerProvider.get(),
			baseUrlInterceptorProvider.get(), gsonProvider.get(), authenticatorProvider.get());
	}

}
