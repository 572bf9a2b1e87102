package app.viewmodel.coroutines

import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun checkEmailValidationTask(vm: UserViewModel) {
    // With no stored email, nothing is requested and no event is raised.
    val email = vm.profileRepository.getUserEmail() ?: return

    val resp = vm.userService.getCustomerInfo(CustomerRequest(email, false))
    // The card is checked only after the request. Without one, the response is dropped and no
    // event is raised.
    val card = vm.profileRepository.getCardNumber() ?: return
    if (resp.buildUserProfile(card).valid)
        vm.profileRepository.clearEmailValidation()
    else {
        // Store the event and notify the observer, if one is attached
        val event = vm.userEventChannel
        event.pendingValue = UserViewModel.UserEvent.CHECK_EMAIL_VALIDATION
        event.observer?.notifyChanged()
    }
}
