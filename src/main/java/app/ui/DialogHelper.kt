/*
 * Builds and shows a MessageDialog in one call. It sets the title, the message and style 1, fills
 * the shop line when a company name is given, and hands the listener to the buttons.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.di.MessageDialog
import nl.ralrotia.loyalty.api.loadCircleImage

/** Shows information in a MessageDialog: the shop info of the toolbar, opening hours. */
object DialogHelper {

    /**
     * The shop line (logo and company name) shows only when a company name is given. The
     * listener, if any, runs when the dialog's button is pressed, before it closes.
     */
    @JvmStatic
    fun show(
        activity: Activity,
        title: String?,
        message: CharSequence,
        logoUrl: String?,
        companyName: String?,
        listener: View.OnClickListener?
    ) {
        // No dialog is built for a finishing activity, so callers need not check that themselves.
        if (activity.isFinishing) return
        val dialog = MessageDialog(activity)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.applyStyle(1)
        if (companyName != null) {
            dialog.binding.companyInfoParent.visibility = View.VISIBLE
            dialog.binding.companyName.text = companyName
            // A null or empty logo URL leaves the logo unloaded while the company name still
            // shows.
            if (!logoUrl.isNullOrEmpty()) loadCircleImage(logoUrl, dialog.binding.shopLogo)
        }
        dialog.setButtonListeners(listener)
        dialog.show()
    }
}
