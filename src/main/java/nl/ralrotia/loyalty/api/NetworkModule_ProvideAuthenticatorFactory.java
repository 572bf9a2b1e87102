/*
 * Provider that builds an Authenticator from an ApiClient provider, a UserDao and SessionPrefs.
 * get() resolves the session store and DAO immediately but hands over the ApiClient provider
 * unresolved. The static createAuthenticator does the construction and can be called without a
 * factory instance.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import app.data.shop.UserDao;

import java.util.Objects;

import app.auth.ApiClient;
import app.auth.SessionPrefs;

public final class NetworkModule_ProvideAuthenticatorFactory implements Provider {

	private Provider<ApiClient> remoteServiceProvider;
	private Provider<UserDao> userDaoProvider;
	private Provider<SessionPrefs> persistenceServiceProvider;

	public NetworkModule_ProvideAuthenticatorFactory(Provider<ApiClient> remoteServiceProvider,
		Provider<UserDao> userDaoProvider, Provider<SessionPrefs> persistenceServiceProvider) {
		this.remoteServiceProvider = remoteServiceProvider;
		this.userDaoProvider = userDaoProvider;
		this.persistenceServiceProvider = persistenceServiceProvider;
	}


	@Override
	public Object get() {
		// ApiClient's own factory needs an Authenticator, so passing the Provider means no
		// ApiClient is built during this call.
		return NetworkModule_ProvideAuthenticatorFactory.createAuthenticator(this.remoteServiceProvider, this.persistenceServiceProvider.get(),
                this.userDaoProvider.get());
	}

	public static Authenticator createAuthenticator(Provider<ApiClient> remoteServiceProvider, SessionPrefs persistenceService, UserDao userDao) {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new Authenticator(remoteServiceProvider, persistenceService, userDao);
	}
}
