/*
 * Changes the user's password by passing the request's first value through hashAppKey, sending it
 * to the user service, and then writing it to the local user store and the saved refresh session.
 * ChangePasswordTask wraps the function as a coroutine block that takes a scope.
 */
package app.viewmodel.coroutines

import nl.ralrotia.loyalty.api.EditPasswordRequest
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import app.di.AuthRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun changePasswordTask(vm: UserViewModel, req: AuthRequest) {
    val email = vm.userDao.getEmail()
    val secret = vm.userDao.getEmail()
    val encodedNewPass = hashAppKey(req.firstValue)

    vm.userService.updatePassword(
        EditPasswordRequest(
            secret!!,
            EditPasswordRequest.Companion.Update(
                encodedNewPass
            ),
            vm.persistence.getIso3Language()
        )
    )
    // This runs only after updatePassword returns, so if the server call throws, the stored
    // password and refresh session stay unchanged.
    vm.userDao.updatePassword(encodedNewPass)

    // A missing email is saved as an empty string.
    vm.persistence.saveRefreshSession(
        RefreshSessionData(
            email ?: "",
            encodedNewPass
        )
    )
}

/** The task the change-password screen starts (changePasswordTask). */
class ChangePasswordTask(private val vm: UserViewModel, private val req: AuthRequest, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = changePasswordTask(vm, req)
}
