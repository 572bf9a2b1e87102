/*
 * Sends a mailing update built from the stored email, mailingValue and the ISO 3 language in
 * settings, then publishes mailings parsed from the update's response into mutableMailings.
 * Failures follow the same path as the mailing fetch: an auth error with showErrors refreshes the
 * session and retries once, and any other IOException goes to exceptionResolver and is reported
 * when unresolved.
 */
package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import java.io.IOException
import nl.ralrotia.loyalty.api.EditMailingRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

internal class SetMailingCoroutine(
	private val viewModel: ShopsViewModel,
	private val mailingValue: Int,
	private val showErrors: Boolean
) {
	suspend operator fun invoke() {
		try {
			val email = viewModel.userDao.getEmail()
			val requestBody = EditMailingRequest(
				email!!,
				EditMailingRequest.Companion.Update(
					mailingValue
				),
				viewModel.settings.getIso3Language()
			)
			// The mailings list is rebuilt from the update response itself, with no separate fetch.
			val response = viewModel.userService.updateMailing(requestBody)

			val mailingField = viewModel.fieldDao.getMailingField()
			viewModel.mutableMailings.value = response.parseMailings(mailingField)
		} catch (ex: IOException) {
			if (showErrors) {
				if (viewModel.exceptionResolver.isAuthError(ex)) {
					// refresh, then retry once without this fallback
					viewModel.refresh {
						if (it)
							// mailingValue is carried into the retry unchanged, and showErrors =
							// false stops a second auth failure from starting another refresh.
							viewModel.launchExceptional { SetMailingCoroutine(viewModel, mailingValue, false).invoke() }
					}
				} else {
					val resolved = viewModel.exceptionResolver.resolve(ex)
					if (!resolved) ErrorReporter.getInstance().report(ex)
				}
			} else {
				val resolved = viewModel.exceptionResolver.resolve(ex)
				if (!resolved) ErrorReporter.getInstance().report(ex)
			}
		}
	}
}
