package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.DeleteAccountRequest
import nl.ralrotia.loyalty.api.buildEncryptedPass
import nl.ralrotia.loyalty.api.currentTimeSeconds
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun customerDeleteTask(vm: UserViewModel) {
    val email = vm.userDao.getEmail()
    val password = vm.userDao.getPassword()
    // The same timestamp goes into the encrypted password and the request, so the two must stay
    // equal.
    val timeStampSec = currentTimeSeconds()

    val resp = vm.userService.deleteAccount(
        DeleteAccountRequest(
            email.orEmpty(),
            buildEncryptedPass(password.orEmpty(), email.orEmpty(), timeStampSec),
            timeStampSec,
            vm.persistence.projectUrl
        )
    )

    // Any other reply clears the stored email and logs out.
    if (resp.success == "Requested") {
        val event = vm.accountActionEvents
        event.state = UserViewModel.AccountAction.REQUESTED
        event.observer?.notifyObserver()
    } else {
        vm.persistence.setEmail("")
        vm.logoutDispatcher.emit()
    }
    // Runs after either branch, but not if deleteAccount throws.
    vm.firebaseTopicService.unsubscribeAll()
}

/** The task the delete-account screen starts once the password is confirmed (customerDeleteTask). */
class CustomerDeleteTask(private val vm: UserViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = customerDeleteTask(vm)
}
