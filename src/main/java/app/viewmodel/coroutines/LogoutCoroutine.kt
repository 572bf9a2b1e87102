package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun UserViewModel.logoutCoroutine() {
    // The email is saved before the service call; an absent email is stored as empty.
    persistence.setEmail(userDao.getEmail() ?: "")
    val result = userService.logout()
    // Logout listeners and topic cleanup run only when the service reports success.
    if (result) {
        logoutDispatcher.emit()
        firebaseTopicService.unsubscribeAll()
    }
}

/** The task the profile screen's log-out starts once the device is unregistered (logoutCoroutine). */
class LogoutCoroutine(private val vm: UserViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.logoutCoroutine()
}
