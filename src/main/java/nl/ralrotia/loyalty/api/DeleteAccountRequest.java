package nl.ralrotia.loyalty.api;

import app.util.f_2;

import z1.a_2;

/**
 * Account deletion request. All fields are final and set only by the constructor.
 */
public final class DeleteAccountRequest {
    public static final Companion Companion = new Companion(null);
    private final String Pass;
    private final long PassKey;
    private final String ProjectUrl;
    private final String User;

    public static final class Companion {
        public Companion(f_2 marker) {
        }

        public Companion() {
        }
    }

    public DeleteAccountRequest(String user, String pass, long passKey, String projectUrl) {
        a_2.l(pass, "Pass");
        a_2.l(projectUrl, "ProjectUrl");
        this.User = user;
        this.Pass = pass;
        this.PassKey = passKey;
        this.ProjectUrl = projectUrl;
    }
}
