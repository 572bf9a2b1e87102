/*
 * Declares no methods, so implementing it adds no obligations.
 */
package nl.ralrotia.loyalty.api;

public interface RefreshSessionService {

}
