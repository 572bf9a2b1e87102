package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import nl.ralrotia.loyalty.api.LoginRequest
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.languageKey

/** Reloads the profile and shops in another language (ReloadTranslationsCoroutine). */
suspend fun reloadTranslationsCoroutine(owner: AuthorizeService, language: String) =
    coroutineScope(ReloadTranslationsCoroutine(owner, language))

/** Logs the stored customer in again and reloads the profile for the given language; returns null when no profile is stored. */
internal class ReloadTranslationsCoroutine(private val owner: AuthorizeService, private val language: String) : suspend (CoroutineScope) -> Unit? {

    /**
     * The language only chooses the key passed to loadUser; the login itself uses the stored
     * profile.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val persisted = owner.userDao.getProfile() ?: return null
        // Stored before the login call, so it is kept even if login fails. A missing username is
        // stored as an empty string.
        owner.persistenceService.saveRefreshSession(RefreshSessionData(persisted.email ?: "", persisted.password))
        val key = languageKey(language)
        val loginRequest = LoginRequest.Companion.fromPersistedUser(owner.persistenceService, persisted)
        val loginResponse = owner.userService.login(loginRequest)
        AuthorizeService.saveLoginResponse(owner, loginResponse)
        val profile = owner.loadUser(loginResponse.getGUID(), persisted.password, key, false)
        owner.userDao.insertUser(profile)
        return Unit
    }
}
