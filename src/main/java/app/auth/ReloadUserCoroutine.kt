package app.auth

import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.LoginRequest
import nl.ralrotia.loyalty.api.RefreshSessionData

/** Logs the stored customer in again and reloads the profile; returns null when no profile is stored. */
internal class ReloadUserCoroutine(private val owner: AuthorizeService) : suspend (CoroutineScope) -> Unit? {

    /**
     * The profile is reloaded without a language key, and unlike the translation reload the data
     * store is not reset.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val persisted = owner.repository.getProfile() ?: return null
        // Stored before the login call, so it is kept even if login fails.
        owner.persistenceService.setRefreshSession(RefreshSessionData(persisted.username ?: "", persisted.passwordHash))
        val loginRequest = LoginRequest.fromPersistedUser(owner.persistenceService, persisted)
        val loginResponse = owner.userService.login(loginRequest)
        owner.saveLoginResponse(loginResponse)
        val loginData = owner.loadUser(loginResponse.getGUID(), persisted.passwordHash)
        owner.repository.reset(loginData)
        return Unit
    }
}
