/*
 * Unchecked exception carrying a parsed ApiError so callers can inspect its error codes.
 */
package nl.ralrotia.loyalty.api;

public final class ApiException extends RuntimeException {
    private final ApiError apiError;

    public ApiException(ApiError apiError) {
        this.apiError = apiError;
    }

    public final ApiError getApiError() {
        return this.apiError;
    }
}
