package app.addcard

import app.error.ErrorReporter
import java.io.IOException
import nl.ralrotia.loyalty.api.LinkCardResponse
import nl.ralrotia.loyalty.api.LinkPhysicalCardRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.newcard.CardViewModel

suspend fun linkPhysicalCardCoroutine(viewModel: CardViewModel, cardNumber: kotlin.String) {
    try {
        val token = viewModel.profileRepository.fetchToken()
        // A null token throws here, before any request is sent; only IOException is caught below.
        var request = LinkPhysicalCardRequest(token!!, cardNumber, getIso3Language(viewModel.sessionPrefs))
        val response: LinkCardResponse = viewModel.userService.linkPhysicalCard(request)
        val card = response.getCard()
        if (card != null) {
            val cardNumber = card.getCardNo()
            val cardNumberCode = card.getCode()
            // The stored number has the code appended when one is present, otherwise it is the
            // bare card number.
            viewModel.sessionPrefs.setCardNumber(cardNumber + if (cardNumberCode != null) cardNumberCode else "")
            viewModel.sessionPrefs.setCardNumberWithoutCode(cardNumber)
            viewModel.launch(viewModel.scope, GenerateBarcodesLambda(viewModel))
            return
        }
        // A response without a card clears both stored numbers.
        viewModel.sessionPrefs.setCardNumber("")
        viewModel.sessionPrefs.setCardNumberWithoutCode("")
    } catch (e2: IOException) {
        ErrorReporter.getInstance().report(e2)
        // The state is set before the observer is notified, so the observer reads LINKING_ERROR.
        viewModel.oneTimeEvent.state = CardViewModel.CardState.LINKING_ERROR
        val observer = viewModel.oneTimeEvent.observer
        if (observer != null) {
            observer.onEvent()
        }
    }
}
