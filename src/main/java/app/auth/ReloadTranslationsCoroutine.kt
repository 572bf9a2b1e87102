package app.auth

import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.LoginRequest
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.languageKey

/** Logs the stored customer in again and reloads the profile for the given language; returns null when no profile is stored. */
internal class ReloadTranslationsCoroutine(private val owner: AuthorizeService, private val language: String) : suspend (CoroutineScope) -> Unit? {

    /**
     * The language only chooses the key passed to loadUser; the login itself uses the stored
     * profile.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val persisted = owner.repository.getProfile() ?: return null
        // Stored before the login call, so it is kept even if login fails. A missing username is
        // stored as an empty string.
        owner.persistenceService.setRefreshSession(RefreshSessionData(persisted.username ?: "", persisted.passwordHash))
        val key = languageKey(language)
        val loginRequest = LoginRequest.fromPersistedUser(owner.persistenceService, persisted)
        val loginResponse = owner.userService.login(loginRequest)
        owner.saveLoginResponse(loginResponse)
        val profile = owner.loadUser(loginResponse.getGUID(), persisted.passwordHash, key, false)
        owner.repository.reset(profile)
        owner.dataStore.reset()
        return Unit
    }
}
