/*
 * Signs in with firstValue and secondValue from the AuthRequest, then stores the session and the
 * user. Each step runs in order in the caller's coroutine. An exception stops the remaining steps
 * and leaves whatever the earlier steps already saved.
 */
package app.auth

import androidx.core.content.edit
import app.di.AuthRequest
import nl.ralrotia.loyalty.api.LoginRequest
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.hashAppKey

/** Logs in with the e-mail address and password of the form (LoginTask). */
suspend fun loginSuspend(authorizeService: AuthorizeService, uiLogin: AuthRequest) = LoginTask(authorizeService, uiLogin)()

/** Login flow: stores the FCM token, signs in and saves the loaded user profile. */
class LoginTask(private val authorizeService: AuthorizeService, private val uiLogin: AuthRequest) {

    /**
     * The refresh session is saved before the login call, so it is already stored if login throws.
     */
    suspend operator fun invoke() {
        val fcmToken = authorizeService.awaitFcmToken()
        authorizeService.persistenceService.currentToken = fcmToken
        // commit = true writes the token synchronously, so it is on disk before any network call
        // starts.
        authorizeService.persistenceService.prefs.edit(commit = true) {
            putString("current_token", fcmToken)
        }
        // hashedPin feeds the refresh session and loadUser, while the login request hashes
        // secondValue a second time.
        val hashedPin = hashAppKey(uiLogin.secondValue)
        authorizeService.persistenceService.saveRefreshSession(
            RefreshSessionData(uiLogin.firstValue, hashedPin)
        )
        val loginCall = LoginRequest.Companion.create(
            authorizeService.persistenceService,
            uiLogin.firstValue,
            hashAppKey(uiLogin.secondValue)
        )
        val loginResponse = authorizeService.userService.login(loginCall)
        // The login response is saved before the cache is cleared and the user is loaded.
        AuthorizeService.saveLoginResponse(authorizeService, loginResponse)
        // Responses cached during an earlier session are dropped before loadUser runs.
        authorizeService.responsesCache.clearAll()
        authorizeService.userDao.insertUser(
            authorizeService.loadUser(loginResponse.guid, hashedPin, partial = false)
        )
    }
}
