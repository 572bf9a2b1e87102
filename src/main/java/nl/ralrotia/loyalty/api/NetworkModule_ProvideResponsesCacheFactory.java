/*
 * Creates a new ResponsesCache on every get() with no dependencies; InstanceHolder keeps one
 * factory instance, created when that holder class initializes.
 */
package nl.ralrotia.loyalty.api;

import javax.inject.Provider;

import java.util.Objects;

public final class NetworkModule_ProvideResponsesCacheFactory implements Provider {

	public NetworkModule_ProvideResponsesCacheFactory() {
	}


	@Override
	public Object get() {
		Objects.requireNonNull(NetworkModule.INSTANCE);
		return new ResponsesCache();
	}

	public static final class InstanceHolder {
		private static final NetworkModule_ProvideResponsesCacheFactory INSTANCE = new NetworkModule_ProvideResponsesCacheFactory();

	}
}
