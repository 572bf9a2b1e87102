/*
 * Response wrapping one Balance record, the same nested type that CustomerResponse uses for its
 * balance list.
 */
package nl.ralrotia.loyalty.api;

public final class DonateResponse {
    private CustomerResponse.Companion.Balance balance;

    public final CustomerResponse.Companion.Balance getBalance() {
        return this.balance;
    }
}
