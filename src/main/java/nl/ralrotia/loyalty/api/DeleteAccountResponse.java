/*
 * Response carrying a success value as text, exposed read-only through getSuccess.
 */
package nl.ralrotia.loyalty.api;

public final class DeleteAccountResponse {
    private String success;

    public final String getSuccess() {
        return this.success;
    }
}
