package app.viewmodel.coroutines

import androidx.fragment.app.h0_2
import nl.ralrotia.loyalty.api.DonateRequest
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

suspend fun donateTask(vm: UserViewModel, task: h0_2) {
    try {
        // task.b must be a numeric String. Failed casts or parsing throw and end as DONATE_FAIL.
        val resp = vm.userService.donatePoints(
            DonateRequest(
                vcn = vm.persistence.cardNumberWithoutCode,
                partnerNo = (task.b as String).toLong(),
                value = task.a as String,
                secret = task.c as String
            )
        )
        // Null points are stored as 0.0. A missing shop throws here and is reported as
        // DONATE_FAIL.
        vm.tokenStore.updatePointsRate(
            resp.balance.points ?: 0.0,
            vm.tokenStore.getShop()!!.shopId
        )
        val event = vm.userEventChannel
        event.pendingValue = UserViewModel.UserEvent.DONATE_SUCCESS
        event.observer?.notifyChanged()
    } catch (e: Exception) {
        val event = vm.userEventChannel
        event.pendingValue = UserViewModel.UserEvent.DONATE_FAIL
        event.observer?.notifyChanged()
    }
}
