/*
 * Callback that receives a single ConnectorResponseRow.
 */
package app.ui;

import nl.ralrotia.loyalty.api.ConnectorResponseRow;

public interface ConnectorRowListener {
    void accept(ConnectorResponseRow connectorResponseRow);
}
