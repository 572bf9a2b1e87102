package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun checkEmailValidationTask(vm: UserViewModel) {
    // With no stored email, nothing is requested and no event is raised.
    val email = vm.userDao.getEmail() ?: return

    val resp = vm.userService.getCustomerInfo(CustomerRequest(email, false))
    // The password is checked only after the request. Without one, the response is dropped and no
    // event is raised.
    val password = vm.userDao.getPassword() ?: return
    if (resp.buildUserProfile(password).emailValidated)
        vm.userDao.updateEmailValidated()
    else {
        // Store the event and notify the observer, if one is attached
        val event = vm.userEventChannel
        event.state = UserViewModel.UserEvent.CHECK_EMAIL_VALIDATION
        event.observer?.notifyObserver()
    }
}

/** The task the e-mail validation screen starts (checkEmailValidationTask). */
class CheckEmailValidationTask(private val vm: UserViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkEmailValidationTask(vm)
}
