package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun UserViewModel.logoutWithoutApiCoroutine() {
    // The saved email is cleared and no service is called, so listeners are always notified.
    persistence.setEmail("")
    logoutDispatcher.emit()
}

/** The task that logs out once the account is deleted (logoutWithoutApiCoroutine). */
class LogoutWithoutApiCoroutine(private val vm: UserViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.logoutWithoutApiCoroutine()
}
