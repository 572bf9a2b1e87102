/*
 * Reads the apiError of an IOException whose cause is an ApiException. Any other cause, including
 * null, gives false in both methods. isAuthError looks only for an expired session. resolve
 * answers true for any session error and, when a session is stored, fires the logout signal on
 * GlobalScope without waiting for it.
 */
package nl.ralrotia.loyalty.api

import app.auth.SessionPrefs
import app.di.SignalEmitter
import java.io.IOException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Decides what a failed call means for the session: log in again, log out, or nothing. */
class ApiExceptionResolver(private val logoutDispatcher: SignalEmitter, private val persistenceService: SessionPrefs) {

    /** True for an expired session, which logging in again with the stored credentials mends. */
    fun isAuthError(e: IOException): Boolean = (e.cause as? ApiException)?.apiError?.isSessionExpired() == true

    /**
     * True when the server refused the session (expired, blocked, abused). With a session stored,
     * the logout signal is sent, so the app returns to the login screen.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun resolve(e: IOException): Boolean {
        val apiError = (e.cause as? ApiException)?.apiError ?: return false
        // An error with no entries, or with no session error among them, is left to the caller.
        if (!apiError.hasErrors() || !apiError.hasSessionError()) return false
        if (persistenceService.hasSession()) GlobalScope.launch { logoutDispatcher.emit() }
        return true
    }
}
