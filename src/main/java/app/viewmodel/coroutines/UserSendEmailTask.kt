/*
 * Asks the server to send the address-check mail for the stored customer, then publishes
 * EMAIL_SENT through the view model's event channel. The request carries the customer GUID and the
 * ISO3 language read from persistence. An exception from validateRequest propagates out of run, so
 * the event is set only after the request has returned without error.
 */
package app.viewmodel.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

/**
 * Sends an email validation request for the current account email.
 */
internal class UserSendEmailTask(
    private val viewModel: UserViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: UserViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val customer = viewModel.userDao.getGuid()
        // Without a stored account nothing is sent and no event is emitted.
        if (customer == null) return

        val language = viewModel.persistence.getIso3Language()

        viewModel.userService.validateRequest(
            nl.ralrotia.loyalty.api.RequestValidateRequest(customer, language)
        )

        // Store the event and notify the registered observer, if any
        val event = viewModel.userEventChannel
        // The content is stored even when no observer is registered.
        event.state = UserViewModel.UserEvent.EMAIL_SENT
        event.observer?.notifyObserver()
    }
}
