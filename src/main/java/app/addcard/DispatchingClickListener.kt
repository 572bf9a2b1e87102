/*
 * Sends a view click to one of several screens or view holders, chosen by the integer action fixed
 * at construction. The target is cast to the type that action expects, so a mismatched pair fails
 * with ClassCastException only when the view is clicked. Actions 0 and 1 link a card: the first
 * validates two typed fields, and the second calls the API and stores the result in preferences
 * before notifying an observer. The other actions each hand off to a single method, a launched
 * task, a navigation or a dismiss.
 */
package app.addcard

import androidx.navigation.fragment.NavHostFragment
import app.di.MessageDialog
import app.ui.ClickableViewHolder
import app.ui.ListItemViewHolder
import app.reporting.ErrorReporter
import app.viewmodel.coroutines.LogoutWithoutApiCoroutine
import app.viewmodel.coroutines.UserSendEmailTask
import java.io.IOException
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.api.LinkDigitalCardRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.newcard.CardViewModel
import nl.ralrotia.loyalty.ui.main.ContactFragment
import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment
import nl.ralrotia.loyalty.ui.main.EditPasswordFragment
import nl.ralrotia.loyalty.ui.main.MainActivity
import nl.ralrotia.loyalty.ui.main.PurchasesFragment
import nl.ralrotia.loyalty.ui.main.TransactionsFragment

// The action value selects which kind of target this listener handles.
class DispatchingClickListener(
    private val target: Any,
    private val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (action) {
            0 -> {
                val fragment = target as ManualCardFragment
                // Each field is checked in its own statement, so both can show their own error
                // even when the other one fails.
                val numberValidation = fragment.validationService.checkRequired(
                    fragment.binding.number.editText!!.text.toString(),
                    view.context.resources
                )
                fragment.binding.number.error = numberValidation.message
                val numberValid = numberValidation.valid
                val codeValidation = fragment.validationService.checkRequired(
                    fragment.binding.code.editText!!.text.toString(),
                    view.context.resources
                )
                fragment.binding.code.error = codeValidation.message
                // The linked value is the number followed directly by the code, with no separator.
                // For example, number 1234 and code 56 give 123456.
                if (numberValid and codeValidation.valid) {
                    (fragment.viewModel.value as CardViewModel).launchExceptional(
                        LinkPhysicalCardCoroutine(
                            fragment.viewModel.value as CardViewModel, StringBuilder()
                                .append(fragment.binding.number.editText!!.text)
                                .append(fragment.binding.code.editText!!.text).toString()
                        )
                    )
                }
            }
            1 -> {
                val fragment = target as QuestionCardFragment
                // When digital cards are not supported, no API call is made and a contact-support
                // message dialog is shown instead.
                if (fragment.persistenceService.supportsDigital) {
                    val viewModel = fragment.viewModel
                    viewModel.launchExceptional {
                        try {
                            // The stored user guid must be non-null, or the !! throws inside the
                            // launched block.
                            val linkCardResponse = viewModel.userService.linkDigitalCard(
                                LinkDigitalCardRequest(
                                    viewModel.userDao.getGuid()!!,
                                    null, viewModel.prefs.getIso3Language(), 2
                                )
                            )
                            if (linkCardResponse.card != null) {
                                // A missing code appends an empty string, so cardNumber then
                                // equals cardNumberWithoutCode.
                                viewModel.prefs.cardNumber = StringBuilder()
                                    .append(linkCardResponse.card!!.cardNo)
                                    .append(linkCardResponse.card!!.code ?: "").toString()
                                viewModel.prefs.cardNumberWithoutCode = linkCardResponse.card!!.cardNo
                                // Barcode generation goes through its own launch with the API
                                // exception resolver, before the FOUND state is published.
                                viewModel.launch(viewModel.apiExceptionResolver) {
                                    generateBarcodes(viewModel)
                                }
                                // The question screen moves on to the card's code.
                                viewModel.event.state = CardViewModel.CardState.FOUND
                                viewModel.event.observer?.notifyObserver()
                            } else {
                                // Without a card, both stored numbers are reset to empty strings
                                // and observers receive NOT_FOUND.
                                viewModel.prefs.cardNumber = ""
                                viewModel.prefs.cardNumberWithoutCode = ""
                                viewModel.event.state = CardViewModel.CardState.NOT_FOUND
                                viewModel.event.observer?.notifyObserver()
                            }
                        } catch (e: IOException) {
                            // Only an IOException caused by an ApiException shows the API's first
                            // error through errorMessage. Any other IOException goes to the error
                            // reporter, and other exception types are not caught here.
                            if (e.cause is ApiException) {
                                viewModel.errorMessage.value =
                                    (e.cause as ApiException).apiError.firstError
                            } else ErrorReporter.getInstance().report(e)
                        }
                    }
                } else {
                    val popupDialog = MessageDialog(fragment.requireActivity())
                    // The message text is blanked before styling and then set again through
                    // setMessage. Dismissing the dialog passes control to AddCardDismissListener
                    // with this fragment.
                    popupDialog.binding.message.text = ""
                    popupDialog.applyStyle(0)
                    popupDialog.setMessage(fragment.getString(R.string.contact_support_center))
                    popupDialog.setOnDismissListener(AddCardDismissListener(fragment))
                    popupDialog.show()
                }
            }
            2 -> {
                val fragment = target as EmailValidateFragment
                val viewModel = fragment.getViewModel()
                // UserSendEmailTask runs through the view model's launch, with API errors routed
                // to its resolver.
                viewModel.launch(viewModel.apiExceptionResolver, UserSendEmailTask(viewModel))
            }
            3 -> {
                val dialog = target as MessageDialog
                dialog.dismiss()
            }
            4 -> {
                val fragment = target as ContactFragment
                (fragment.activity as MainActivity).hideShopSelector()
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_locations)
            }
            5 -> {
                val fragment = target as DeleteAccountFragment
                val viewModel = fragment.getUserViewModel()
                // LogoutWithoutApiCoroutine runs through the user view model's launch, with its
                // API exception resolver.
                viewModel.launch(viewModel.apiExceptionResolver, LogoutWithoutApiCoroutine(viewModel))
            }
            6 -> {
                (target as EditPasswordFragment).validateAndSubmit()
            }
            // Actions 7 and 9 both forward to the holder's own click listener, calling onAction
            // and onRetry respectively.
            7 -> {
                (target as ListItemViewHolder).clickListener.onAction()
            }
            8 -> {
                (target as PurchasesFragment).showDatePicker()
            }
            // Any action value outside 0 to 9 reaches the else branch, which treats the target as
            // a TransactionsFragment.
            9 -> {
                (target as ClickableViewHolder).clickListener.onRetry()
            }
            else -> {
                (target as TransactionsFragment).showDatePicker()
            }
        }
    }
}
