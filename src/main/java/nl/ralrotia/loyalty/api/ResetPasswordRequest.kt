/*
 * Builds the body of requestautologin from the form's e-mail and the session's project URL and
 * ISO3 language. ResetPasswordResponse declares no fields, so nothing from the reply is kept.
 */
package nl.ralrotia.loyalty.api

import app.auth.SessionPrefs
import app.forms.ResetPasswordForm
import com.google.gson.annotations.SerializedName

/** Asks the server to mail a log-in link to the address of a forgotten password. */
class ResetPasswordRequest(
    @SerializedName("Email") val email: String,
    @SerializedName("ProjectUrl") val projectUrl: String,
    @SerializedName("Language") val language: String
) {
    companion object {
        @JvmStatic
        fun create(prefs: SessionPrefs, form: ResetPasswordForm) =
            ResetPasswordRequest(form.email, prefs.projectUrl, prefs.getIso3Language())
    }
}

class ResetPasswordResponse
