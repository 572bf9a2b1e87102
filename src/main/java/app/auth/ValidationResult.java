/*
 * Pairs a message with a validity flag derived from it: a result is valid exactly when its message
 * is blank. EMPTY, built from "", is therefore the passing result, and a blank message passed to
 * fromMessage would also count as valid.
 */
package app.auth;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ValidationResult {

    public static final Companion COMPANION = new Companion(null);

    public static final ValidationResult EMPTY = new ValidationResult("");

    public final String message;
    public final boolean valid;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ValidationResult fromMessage(String message) {
            return new ValidationResult(message, null);
        }
    }

    public ValidationResult(String message) {
        this.message = message;
        this.valid = StringsKt.isBlank(message);
    }

    public ValidationResult(String message, DefaultConstructorMarker marker) {
        this(message);
    }
}
