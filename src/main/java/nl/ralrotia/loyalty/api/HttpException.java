/*
 * Unchecked exception that keeps its message in its own field. getMessage returns that field,
 * because the superclass is constructed without a message.
 */
package nl.ralrotia.loyalty.api;

public final class HttpException extends RuntimeException {
    private final String message;

    public HttpException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
