/*
 * Request body for deleting an account, carrying user, password, pass key and project URL in
 * fields fixed at construction. The constructor throws when the password or project URL is null,
 * while the user may be null. The Companion holds no members.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountRequest {
    public static final Companion Companion = new Companion(null);
    private final String Pass;
    private final long PassKey;
    private final String ProjectUrl;
    private final String User;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    public DeleteAccountRequest(String user, String pass, long passKey, String projectUrl) {
        Intrinsics.checkNotNullParameter(pass, "Pass");
        Intrinsics.checkNotNullParameter(projectUrl, "ProjectUrl");
        this.User = user;
        this.Pass = pass;
        this.PassKey = passKey;
        this.ProjectUrl = projectUrl;
    }
}
