package app.viewmodel.coroutines

import nl.ralrotia.loyalty.api.EditPasswordRequest
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import app.di.AuthRequest

suspend fun changePasswordTask(vm: UserViewModel, req: AuthRequest) {
    val auth = vm.profileRepository.getToken()
    // The email is used as the request secret and must be stored; a null here makes the !! below
    // throw before any request is sent.
    val userId = vm.profileRepository.getUserEmail()
    val encodedNewPass = hashAppKey(req.firstValue)

    vm.userService.updatePassword(
        EditPasswordRequest(
            secret = userId!!,
            update = EditPasswordRequest.Companion.Update(
                passwordNew = encodedNewPass
            ),
            hl = vm.persistence.getIso3Language()
        )
    )
    // Runs only if updatePassword returns normally, so a thrown error leaves the stored password
    // and refresh session unchanged.
    vm.profileRepository.saveEncodedPassword(encodedNewPass)

    // A missing token is saved as an empty string.
    vm.persistence.saveRefreshSession(
        RefreshSessionData(
            token = auth ?: "",
            encodedPass = encodedNewPass
        )
    )
}
