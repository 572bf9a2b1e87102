/*
 * Response holding a row count and a list of connector rows. Only the rows are exposed, and
 * getRows returns the stored list itself.
 */
package nl.ralrotia.loyalty.api;

import java.util.List;

public final class FindConnectorsResponse {
    private int RowCount;
    private List<ConnectorResponseRow> Rows;

    public final List<ConnectorResponseRow> getRows() {
        return this.Rows;
    }
}
