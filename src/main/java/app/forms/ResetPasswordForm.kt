package app.forms

/** The password-reset form: the address the log-in link goes to. */
class ResetPasswordForm(val email: String)
