/*
 * Links a physical card number to the signed-in user through the user service, stores the returned
 * number in preferences and reports the outcome through the view model's event as FOUND, NOT_FOUND
 * or LINKING_ERROR. Every path sets event.state before calling notifyObserver, so the observer
 * reads the new state. The class wraps the same call as a suspend function of a CoroutineScope so
 * it can be handed to a launcher.
 */
package app.addcard

import app.reporting.ErrorReporter
import java.io.IOException
import nl.ralrotia.loyalty.api.LinkCardResponse
import nl.ralrotia.loyalty.api.LinkPhysicalCardRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.newcard.CardViewModel

suspend fun linkPhysicalCardCoroutine(viewModel: CardViewModel, cardNumber: kotlin.String) {
    try {
        val token = viewModel.userDao.getGuid()
        // The !! throws NullPointerException when no GUID is stored, and the IOException handler
        // below does not catch it, so it propagates to the caller.
        var request = LinkPhysicalCardRequest(token!!, cardNumber, viewModel.prefs.getIso3Language())
        val response: LinkCardResponse = viewModel.userService.linkPhysicalCard(request)
        val card = response.getCard()
        if (card != null) {
            val cardNo = card.getCardNo()
            val cardNumberCode = card.getCode()
            // The code is appended to the card number, for example "1234" with code "56" is stored
            // as "123456", and a null code stores just "1234".
            viewModel.prefs.setCardNumber(cardNo + if (cardNumberCode != null) cardNumberCode else "")
            viewModel.prefs.setCardNumberWithoutCode(cardNo)
            // Barcode generation runs as its own coroutine with its errors routed to
            // apiExceptionResolver, so FOUND is signalled without waiting for it.
            viewModel.launch(viewModel.apiExceptionResolver) { generateBarcodes(viewModel) }
            // The scan and manual screens move on to "card added".
            viewModel.event.state = CardViewModel.CardState.FOUND
            viewModel.event.observer?.notifyObserver()
            return
        }
        // A response without a card clears both stored numbers.
        // The screens then warn that the card is unknown.
        viewModel.prefs.setCardNumber("")
        viewModel.prefs.setCardNumberWithoutCode("")
        viewModel.event.state = CardViewModel.CardState.NOT_FOUND
        viewModel.event.observer?.notifyObserver()
    } catch (e: IOException) {
        // Only IOException is handled here; any other exception skips the state change and
        // propagates.
        ErrorReporter.getInstance().report(e)
        viewModel.event.state = CardViewModel.CardState.LINKING_ERROR
        val observer = viewModel.event.observer
        if (observer != null) {
            observer.notifyObserver()
        }
    }
}

/** The linking as a task that CardViewModel.launch runs (the trailing continuation is unused). */
class LinkPhysicalCardCoroutine(
    private val viewModel: CardViewModel,
    private val cardNumber: kotlin.String,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = linkPhysicalCardCoroutine(viewModel, cardNumber)
}
