/*
 * Dependency-injection provider that builds a new Authenticator on each get call.
 */
package nl.ralrotia.loyalty.api;

import app.auth.ApiClient;
import app.auth.SessionPrefs;
import app.data.shop.UserDao;

import javax.inject.Provider;

public final class Authenticator_Factory implements Provider<nl.ralrotia.loyalty.api.Authenticator> {
  private Provider<ApiClient> remoteServiceProvider;

  private Provider<SessionPrefs> persistenceServiceProvider;

  private Provider<UserDao> userDaoProvider;

  public Authenticator_Factory(Provider<ApiClient> remoteServiceProvider, Provider<SessionPrefs> persistenceServiceProvider,
      Provider<UserDao> userDaoProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.persistenceServiceProvider = persistenceServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public Authenticator get() {
    // Only the ApiClient provider is passed through unresolved. The Authenticator fetches
    // ApiClient just when its lazy RefreshSessionService is first read, while SessionPrefs and
    // UserDao are resolved here.
    return new Authenticator(remoteServiceProvider, persistenceServiceProvider.get(), userDaoProvider.get());
  }
}
