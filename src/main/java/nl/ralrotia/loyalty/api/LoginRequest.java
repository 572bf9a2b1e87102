/*
 * Builds the login request body: the email as User, an encrypted pass tied to a timestamp, that
 * timestamp as PassKey, the project URL and an ISO3 language from SessionPrefs. The Companion
 * factories are the entry points, and fromPersistedUser funnels into create.
 */
package nl.ralrotia.loyalty.api;

import app.data.shop.UserProfile;

import app.auth.SessionPrefs;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
	public static final Companion Companion = new Companion(null);

	private final String User;
	private final String Pass;
	private final long PassKey;
	private final String ProjectUrl;
	@Exclude
	private final String password;
	private final String Language;


	public LoginRequest(String user, String pass, long passKey, String projectUrl, String password, String language) {
		Intrinsics.checkNotNullParameter(pass, "Pass");
		Intrinsics.checkNotNullParameter(projectUrl, "ProjectUrl");

		this.User = user;
		this.Pass = pass;
		this.PassKey = passKey;
		this.ProjectUrl = projectUrl;
		this.password = password;
		this.Language = language;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}


		public static LoginRequest create(SessionPrefs sessionPrefs, String email, String password) {
			Intrinsics.checkNotNullParameter(email, "email");
			Intrinsics.checkNotNullParameter(password, "password");
			// One timestamp feeds both buildEncryptedPass and PassKey, so the encrypted pass and
			// the key always come from the same second; each call takes a fresh one.
			long timestamp = UtilsKt.currentTimeSeconds();
			return new LoginRequest(email, UtilsKt.buildEncryptedPass(password, email, timestamp), timestamp,
				sessionPrefs.projectUrl, password, UtilsKt.getIso3Language(sessionPrefs));
		}

		public static LoginRequest fromPersistedUser(SessionPrefs persistenceService, UserProfile user) {

			Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
			String email = user.email;
			// A null email becomes "" so create's not-null check passes, but a null stored
			// password still makes create throw.
			if (email == null) {
				email = "";
			}
			return create(persistenceService, email,  user.password);
		}
	}
}
