package app.viewmodel.coroutines

import nl.ralrotia.loyalty.api.DeleteAccountRequest
import nl.ralrotia.loyalty.api.buildEncryptedPass
import nl.ralrotia.loyalty.api.currentTimeSeconds
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun customerDeleteTask(vm: UserViewModel) {
    val token = vm.profileRepository.getToken()
    val vcn = vm.profileRepository.getCardNumber()
    // The same timestamp goes into the encrypted card value and the request, so the two must stay
    // equal.
    val timeStampSec = currentTimeSeconds

    val resp = vm.userService.deleteAccount(
        DeleteAccountRequest(
            tokenNonEncrypted = token.orEmpty(),
            vcn = buildEncryptedPass(vcn.orEmpty(), token.orEmpty(), timeStampSec),
            timeStampSec = timeStampSec,
            projectUrl = vm.persistence.projectUrl
        )
    )

    // Any other reply clears the stored email and logs out.
    if (resp.success == "Requested") {
        val event = vm.accountActionEvents
        event.pendingValue = UserViewModel.AccountAction.REQUESTED
        event.observer?.notifyChanged()
    } else {
        vm.persistence.setEmail("")
        vm.logoutDispatcher.emit()
    }
    // Runs after either branch, but not if deleteAccount throws.
    vm.firebaseTopicService.unsubscribeAll()
}
