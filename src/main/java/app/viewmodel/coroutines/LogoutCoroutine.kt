package app.viewmodel.coroutines

import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun UserViewModel.logoutCoroutine() {
    // The email is saved before the service call; an absent email is stored as empty.
    persistence.setEmail(accountStore.getEmail() ?: "")
    val result = userService.logout()
    // Logout listeners and topic cleanup run only when the service reports success.
    if (result) {
        logoutDispatcher.emit()
        firebaseTopicService.onLogout()
    }
}
