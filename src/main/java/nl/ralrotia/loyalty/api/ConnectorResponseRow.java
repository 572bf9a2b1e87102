/*
 * Wraps one ConnectorEntity row of a connector response, read through getConnector.
 */
package nl.ralrotia.loyalty.api;

public final class ConnectorResponseRow {
    private ConnectorEntity con;

    public final ConnectorEntity getConnector() {
        return this.con;
    }
}
