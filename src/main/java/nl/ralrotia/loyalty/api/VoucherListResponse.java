/*
 * Holds a row count next to the list of returned voucher rows.
 */
package nl.ralrotia.loyalty.api;

import java.util.List;

public final class VoucherListResponse {
    private int RowCount;
    private List<VoucherResponseRow> Rows;
}
