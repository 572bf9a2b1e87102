package app.di

import java.util.Calendar

/** The registration form as entered; gender is the chosen button's text, language the spinner's. */
class RegistrationForm(
    val company: String,
    val firstName: String,
    val lastName: String,
    val gender: String?,
    val birthDate: Calendar?,
    val address1: String,
    val address2: String,
    val zipcode: String,
    val city: String,
    val country: String,
    val language: String,
    val mobile: String,
    val phone: String,
    val username: String,
    val password: String
)
