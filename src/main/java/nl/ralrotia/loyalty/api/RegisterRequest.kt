/*
 * Builds the body of the customer creation call from a registration form. createRequest turns
 * display texts into server codes and formats the birth date. It takes the project URL from the
 * session prefs and hashes the password with hashAppKey, so the body carries the hash and not the
 * password itself.
 */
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
        fun createRequest(prefs: SessionPrefs, form: RegistrationForm, resources: Resources): RegisterRequest {
            // The form's text is compared with the localized male and female strings, so any other
            // text, an empty choice included, sends a null gender.
            val gender = when (form.gender) {
                resources.getString(R.string.male) -> 'M'
                resources.getString(R.string.female) -> 'F'
                else -> null
            }
            // indexOf gives -1 when the name is not in the array, and that case falls back to the
            // stored ISO3 language. For example, index 1 sends ned.
            val language = when (resources.getStringArray(R.array.languages).indexOf(form.language)) {
                0 -> "eng"
                1 -> "ned"
                2 -> "deu"
                else -> prefs.getIso3Language()
            }
            // Locale.US keeps the digits Western on any device. A birth date of 5 March 1990 gives
            // 1990-03-05, and no birth date sends null.
            val birthdate = form.birthDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time) }
            // The form's username is sent as the Email field.
            return RegisterRequest(prefs.projectUrl, language, form.company, form.firstName, form.lastName, gender,
                birthdate, form.address1, form.address2, form.zipcode, form.city, form.country, form.mobile,
                form.phone, form.username, hashAppKey(form.password))
        }
    }
}
