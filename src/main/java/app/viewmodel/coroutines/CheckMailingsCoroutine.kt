/*
 * Fetches customer info for the stored email and publishes the mailings parsed from it into
 * mutableMailings. An IOException leads to a session refresh and one retry when it is an auth
 * error and showErrors is set; otherwise it goes to exceptionResolver and is reported if
 * unresolved.
 */
package app.viewmodel.coroutines

import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

internal class CheckMailingsCoroutine(
	private val viewModel: ShopsViewModel,
	private val showErrors: Boolean
) : suspend (CoroutineScope) -> Unit {
	constructor(viewModel: ShopsViewModel, showErrors: Boolean, completion: Continuation<*>?) : this(viewModel, showErrors)

	/**
	 * The scope is ignored, so running this object as a coroutine block does the same work as
	 * invoke().
	 */
	override suspend fun invoke(scope: CoroutineScope) = invoke()

	suspend operator fun invoke() {
		try {
			val email = viewModel.userDao.getEmail()
			val requestBody = CustomerRequest(
				email!!
			)
			val response = viewModel.userService.getCustomerInfo(requestBody)
			val mailingField = viewModel.fieldDao.getMailingField()
			viewModel.mutableMailings.value = response.parseMailings(mailingField)
		} catch (ex: IOException) {
			if (showErrors) {
				if (viewModel.exceptionResolver.isAuthError(ex)) {
					// refresh, then retry once without this fallback
					viewModel.refresh {
						if (it)
							// The retry passes showErrors = false, so a second auth failure takes
							// the else branch to the resolver instead of refreshing again.
							viewModel.launchExceptional { CheckMailingsCoroutine(viewModel, false).invoke() }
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
