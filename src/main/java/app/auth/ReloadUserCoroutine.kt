package app.auth

import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.LoginRequest
import nl.ralrotia.loyalty.api.RefreshSessionData

/** Logs the stored customer in again and reloads the profile; returns null when no profile is stored. */
internal class ReloadUserCoroutine(private val owner: AuthorizeService) : suspend (CoroutineScope) -> Unit? {

    /**
     * The profile is reloaded with the stored language's key, and without the style and shops.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val persisted = owner.userDao.getProfile() ?: return null
        // Stored before the login call, so it is kept even if login fails.
        owner.persistenceService.saveRefreshSession(RefreshSessionData(persisted.email ?: "", persisted.password))
        val loginRequest = LoginRequest.Companion.fromPersistedUser(owner.persistenceService, persisted)
        val loginResponse = owner.userService.login(loginRequest)
        AuthorizeService.saveLoginResponse(owner, loginResponse)
        val loginData = owner.loadUser(loginResponse.getGUID(), persisted.password)
        owner.userDao.insertUser(loginData)
        return Unit
    }
}
