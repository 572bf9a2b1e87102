package app.viewmodel.coroutines

import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun UserViewModel.logoutWithoutApiCoroutine() {
    // The saved email is cleared and no service is called, so listeners are always notified.
    persistence.setEmail("")
    logoutDispatcher.emit()
}
