/*
 * Wraps the error map of an API error body, keyed by error code, and answers questions about it:
 * the first message, and whether a session problem or expired session is reported.
 */
package nl.ralrotia.loyalty.api;

import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ApiError {
    private Map<String, String> errors;

    /**
     * Reads the value under the first key the map iterates; throws on an empty map, returns "" for
     * a null value.
     */
    public final String getFirstError() {
        String error = this.errors.get(CollectionsKt.first(this.errors.keySet()));
        return error == null ? "" : error;
    }

    public final boolean hasSessionError() {
        return this.errors.containsKey("errSessionAbuse") || this.errors.containsKey("errSessionOther") || this.errors.containsKey("errBlockedIP") || this.errors.containsKey("errBlockedUser") || this.errors.containsKey("errTempBlockedIP") || this.errors.containsKey("errTempBlockedUser") || this.errors.containsKey("errLogin") || this.errors.containsKey("errSessionExpire") || this.errors.containsKey("errSessionIPMismatch") || this.errors.containsKey("errNeedClientIP");
    }

    public final boolean isSessionExpired() {
        return this.errors.containsKey("errSessionExpire") || this.errors.containsKey("errSessionIPMismatch");
    }

    /**
     * Only a null check, so an empty map counts as errors; call it before the other methods, which
     * never check for null.
     */
    public final boolean hasErrors() {
        return this.errors != null;
    }
}
