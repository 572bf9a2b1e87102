/*
 * Immutable pair of email and password strings with value equality. Both fields are required
 * non-null at construction, and equals, hashCode and toString cover both of them.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshSessionData {
    private final String email;
    private final String password;

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * Throws at construction if either argument is null, so hashCode can call both fields'
     * hashCode without null checks.
     */
    public RefreshSessionData(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        this.email = email;
        this.password = password;
    }

    /**
     * Two instances are equal only when both email and password match exactly.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RefreshSessionData)) {
            return false;
        } else {
            RefreshSessionData data = (RefreshSessionData) other;
            if (!Intrinsics.areEqual(this.email, data.email)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.password, data.password);
            }
        }
    }

    public int hashCode() {
        // Combines the two hashes as emailHash*31 + passwordHash; for "a" and "b" (97 and 98) that
        // gives 97*31 + 98 = 3105.
        int emailHash = this.email.hashCode();
        return emailHash * 31 + this.password.hashCode();
    }

    public String toString() {
        return new StringBuilder("RefreshSessionData(email=").append(this.email)
                .append(", password=").append(this.password).append(')').toString();
    }
}
