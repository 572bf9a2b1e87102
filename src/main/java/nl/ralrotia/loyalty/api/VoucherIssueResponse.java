/*
 * Holds the balance returned after a voucher is issued, plus the voucher rows; only balance has a
 * getter.
 */
package nl.ralrotia.loyalty.api;

import java.util.List;

public final class VoucherIssueResponse {
    private CustomerResponse.Companion.Balance balance;
    private List<VoucherResponseRow> voucher;

    public final CustomerResponse.Companion.Balance getBalance() {
        return this.balance;
    }
}
