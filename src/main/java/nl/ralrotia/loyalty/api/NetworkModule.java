/*
 * Stateless singleton whose INSTANCE each provider factory null-checks before building its object.
 */
package nl.ralrotia.loyalty.api;

public final class NetworkModule {
	public static final NetworkModule INSTANCE = new NetworkModule();
}
