/*
 * Response holding a row count and a list of transaction rows. Only the rows are exposed, and
 * getRows returns the stored list itself.
 */
package nl.ralrotia.loyalty.api;

import java.util.List;

public final class FindTransactionsResponse {
    private int RowCount;
    private List<TransactionResponseRow> Rows;

    public final List<TransactionResponseRow> getRows() {
        return this.Rows;
    }
}
