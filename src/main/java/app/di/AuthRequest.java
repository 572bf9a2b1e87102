package app.di;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for a password change or a login.
 *
 */
public final class AuthRequest {
    public final String firstValue;
    public final String secondValue;

    /**
     *
     * @param firstValue new password, or the user's email when type is 1.
     * @param secondValue repeated new password, or the user's password when type is 1.
     * @param type 1 for a login request, anything else for a password change.
     */
    public AuthRequest(String firstValue, String secondValue, int type) {
        // Both branches store the values in the same fields; only the labels passed with each
        // value differ by type.
        if (type != 1) {
            Intrinsics.checkNotNullParameter(firstValue, "newPassword");
            Intrinsics.checkNotNullParameter(secondValue, "newPasswordRepeated");

            this.firstValue = firstValue;
            this.secondValue = secondValue;
            return;
        }
        Intrinsics.checkNotNullParameter(firstValue, "email");
        Intrinsics.checkNotNullParameter(secondValue, "password");

        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
