/*
 * Checks user-entered form strings and reports each outcome as a ValidationResult. A passing input
 * gets the shared EMPTY instance, and a failing one gets a result built by fromMessage from a
 * localized string resource. The checks keep no state and are independent of each other, except
 * that checkEmail runs checkRequired before testing the address pattern.
 */
package app.auth;

import android.content.res.Resources;
import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import nl.bakkerswart.bakkerswart.R;

public final class FormValidator {
    /**
     * currentPassword is not null-checked, and areEqual treats a null currentPassword as different
     * from the non-null password1, so that case yields the wrong_password message.
     */
    public final ValidationResult checkCurrentPassword(String password1, String currentPassword, Resources resources) {
        ValidationResult result;
        Intrinsics.checkNotNullParameter(password1, "password1");
        if (Intrinsics.areEqual(password1, currentPassword)) {
            result = ValidationResult.EMPTY;
        } else {
            ValidationResult.Companion companion = ValidationResult.COMPANION;
            String message = resources.getString(R.string.wrong_password);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.wrong_password)");
            result = companion.fromMessage(message);
        }
        return result;
    }

    /**
     * Empty input fails the required check and returns field_required, so email_validation_failed
     * appears only for non-empty text that the platform email pattern rejects.
     */
    public final ValidationResult checkEmail(String email, Resources resources) {
        ValidationResult result;
        Intrinsics.checkNotNullParameter(email, "email");
        ValidationResult requiredResult = checkRequired(email, resources);
        if (!requiredResult.valid) {
            return requiredResult;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidationResult.Companion companion = ValidationResult.COMPANION;
            String message = resources.getString(R.string.email_validation_failed);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.email_validation_failed)");
            result = companion.fromMessage(message);
        } else {
            result = ValidationResult.EMPTY;
        }
        return result;
    }

    /**
     * Empty text passes, so this check alone leaves a field optional. Otherwise the whole text
     * must be 1 to 255 characters long. The first character must be a letter, digit or apostrophe,
     * and the rest come from letters, digits, space and the listed punctuation. For example, "A&B"
     * passes, while "-abc" fails because a hyphen cannot come first.
     */
    public final ValidationResult checkFormat(String text, Resources resources) {
        ValidationResult result;
        Intrinsics.checkNotNullParameter(text, "text");
        if (text.length() == 0) {
            return ValidationResult.EMPTY;
        }
        if (Pattern.compile("^[\\p{L}\\p{N}'][\\p{L}\\p{N}(&*)! #:/'+_.,\\[\\]-]{0,254}$").matcher(text).matches()) {
            result = ValidationResult.EMPTY;
        } else {
            ValidationResult.Companion companion = ValidationResult.COMPANION;
            String message = resources.getString(R.string.wrong_format);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.wrong_format)");
            result = companion.fromMessage(message);
        }
        return result;
    }

    // Bit 4 of the mask means the minimum length was not given and defaults to 8
    public static ValidationResult checkMinLength(FormValidator $this, String text, Resources resources, int minLength, int mask) {
        // When bit 4 is set, the passed minLength is overwritten. So "abc" with mask 4 compares 3
        // against 8, fails, and gets the password_weak message formatted with 8.
        if ((mask & 4) != 0) {
            minLength = 8;
        }
        ValidationResult result;
        Intrinsics.checkNotNullParameter(text, "text");
        // Length counts UTF-16 char units, so a character outside the basic plane counts as two.
        if (text.length() >= minLength) {
            result = ValidationResult.EMPTY;
        } else {
            ValidationResult.Companion companion = ValidationResult.COMPANION;
            String message = resources.getString(R.string.password_weak, Integer.valueOf(minLength));
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.password_weak, minLength)");
            result = companion.fromMessage(message);
        }
        return result;
    }

    /**
     * The comparison is exact and case-sensitive.
     */
    public final ValidationResult checkPasswordsMatch(String password1, String password2, Resources resources) {
        ValidationResult result;
        Intrinsics.checkNotNullParameter(password1, "password1");
        Intrinsics.checkNotNullParameter(password2, "password2");
        if (Intrinsics.areEqual(password1, password2)) {
            result = ValidationResult.EMPTY;
        } else {
            ValidationResult.Companion companion = ValidationResult.COMPANION;
            String message = resources.getString(R.string.password_not_match);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.password_not_match)");
            result = companion.fromMessage(message);
        }
        return result;
    }

    /**
     * Only the empty string fails; text made only of spaces has a length above zero and passes.
     */
    public final ValidationResult checkRequired(String text, Resources resources) {
        ValidationResult result;
        Intrinsics.checkNotNullParameter(text, "text");
        if (text.length() > 0) {
            result = ValidationResult.EMPTY;
        } else {
            ValidationResult.Companion companion = ValidationResult.COMPANION;
            String message = resources.getString(R.string.field_required);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.field_required)");
            result = companion.fromMessage(message);
        }
        return result;
    }
}
