package app.viewmodel.coroutines

import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel

/**
 * Sends an email validation request for the current account email.
 */
internal class UserSendEmailContinuation(
    private val viewModel: UserViewModel,
) {
    suspend fun run() {
        val customer = viewModel.accountStore.load()
        // Without a stored account nothing is sent and no event is emitted.
        if (customer == null) return

        val language = getIso3Language(viewModel.persistence)

        viewModel.userService.validateRequest(
            nl.ralrotia.loyalty.api.RequestValidateRequest(customer, language)
        )

        // Store the event and notify the registered observer, if any
        val event = viewModel.userEventChannel
        // The content is stored even when no observer is registered.
        event.content = UserViewModel.UserEvent.EMAIL_SENT
        event.observer?.dispatch()
    }
}
