package nl.ralrotia.loyalty.api

import android.content.res.Resources
import app.auth.SessionPrefs
import app.di.RegistrationForm
import java.text.SimpleDateFormat
import java.util.Locale
import nl.bakkerswart.bakkerswart.R

/** A new customer for customercreate: the form's fields, the password hash and the project. */
class RegisterRequest(
    val ProjectUrl: String,
    val Language: String,
    val Company: String,
    val Firstname: String,
    val Surname: String,
    val Gender: Char?,
    val Birthdate: String?,
    val Address1: String,
    val Address2: String,
    val Zipcode: String,
    val City: String,
    val Country: String,
    val Mobile: String,
    val Phone: String,
    val Email: String,
    val SHA2Pass: String
) {
    companion object {
        /** Maps the gender button's text to M or F and the language name (en, nl, de order) to its key. */
        @JvmStatic
        fun createRequest(prefs: SessionPrefs, state: RegistrationForm, resources: Resources): RegisterRequest {
            val gender = when (state.gender) {
                resources.getString(R.string.male) -> 'M'
                resources.getString(R.string.female) -> 'F'
                else -> null
            }
            val language = when (resources.getStringArray(R.array.languages).indexOf(state.language)) {
                0 -> "eng"
                1 -> "ned"
                2 -> "deu"
                else -> prefs.getIso3Language()
            }
            val birthdate = state.birthDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time) }
            return RegisterRequest(prefs.projectUrl, language, state.company, state.firstName, state.lastName, gender,
                birthdate, state.address1, state.address2, state.zipcode, state.city, state.country, state.mobile,
                state.phone, state.username, hashAppKey(state.password))
        }
    }
}
