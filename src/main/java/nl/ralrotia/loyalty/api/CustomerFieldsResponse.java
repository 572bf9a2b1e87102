/*
 * Holds a response's customer section as a map from string keys to untyped values.
 */
package nl.ralrotia.loyalty.api;

import java.util.Map;

public final class CustomerFieldsResponse {
    private Map<String, Object> customer;

    public final Map<String, Object> getCustomer() {
        return this.customer;
    }
}
