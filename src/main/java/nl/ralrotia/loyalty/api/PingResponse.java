/*
 * Holds the Session string from a ping reply; no setter exists, so it stays null unless set by
 * reflection.
 */
package nl.ralrotia.loyalty.api;

public final class PingResponse {
    private String Session;

    public final String getSession() {
        return Session;
    }
}
