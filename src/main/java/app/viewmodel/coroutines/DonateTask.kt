package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.DonateRequest
import nl.ralrotia.loyalty.ui.main.DonationData
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun donateTask(vm: UserViewModel, donation: DonationData) {
    try {
        // donation.points must be a numeric String. Failed parsing throws and ends as DONATE_FAIL.
        val resp = vm.userService.donatePoints(
            DonateRequest(
                vm.persistence.cardNumberWithoutCode,
                donation.points.toLong(),
                donation.card,
                donation.email
            )
        )
        // Null points are stored as 0.0. A missing shop throws here and is reported as
        // DONATE_FAIL.
        vm.shopDao.updatePointsEarned(
            resp.balance.balance ?: 0.0,
            vm.shopDao.getShop()!!.shopId
        )
        val event = vm.userEventChannel
        event.state = UserViewModel.UserEvent.DONATE_SUCCESS
        event.observer?.notifyObserver()
    } catch (e: Exception) {
        val event = vm.userEventChannel
        event.state = UserViewModel.UserEvent.DONATE_FAIL
        event.observer?.notifyObserver()
    }
}

/** The task the donate screen starts with (prefix and card number, points, e-mail) (donateTask). */
class DonateTask(private val vm: UserViewModel, private val donation: DonationData, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = donateTask(vm, donation)
}
