/*
 * Handles a toolbar click according to the action code. Code 0 opens an info dialog with the
 * toolbar's message, logo and company name. Any other value performs a Back press on the activity.
 * Both cast the app bar's context to Activity.
 */
package app.di

import android.app.Activity
import android.view.View
import app.ui.DialogHelper

class ToolbarClickListener(
    private val pointsToolbar: PointsToolbar,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                DialogHelper.show(
                    pointsToolbar.appBarLayout.context as Activity,
                    null,
                    pointsToolbar.infoMessage,
                    pointsToolbar.logoUrl,
                    pointsToolbar.companyName,
                    null
                )
            }

            else -> {
                (pointsToolbar.appBarLayout.context as Activity).onBackPressed()
            }
        }
    }
}
