package nl.ralrotia.loyalty.api;

import e9.a_2;

import java.util.Objects;

import app.auth.SessionPrefs;

/**
 * A new BaseUrlInterceptor is built on every get() from the current SessionPrefs.
 */
public final class NetworkModule_ProvideBaseUrlInterceptorFactory implements a_2 {

	private a_2<SessionPrefs> persistenceServiceProvider;

	@Override
	public Object get() {
		SessionPrefs sessionPrefs = this.persistenceServiceProvider.get();
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new BaseUrlInterceptor(sessionPrefs);
	}
}
