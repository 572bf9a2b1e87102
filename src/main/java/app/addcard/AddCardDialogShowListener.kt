/*
 * When the bottom sheet dialog appears, it finds the sheet's container view, opens it fully
 * expanded and sets its peek height from a dimension resource read through the owning
 * AddCardDialog.
 */
package app.addcard

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.newcard.AddCardDialog

class AddCardDialogShowListener(
    private val addCardDialog: AddCardDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // The cast throws for any dialog that is not a BottomSheetDialog, and the !! below throws
        // if the design_bottom_sheet view is absent.
        val sheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
        sheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior =
        BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state =
            BottomSheetBehavior.STATE_EXPANDED
        // Passing false applies the peek height at once, without animating.
        bottomSheetBehavior.setPeekHeight(
            addCardDialog.resources.getDimensionPixelSize(R.dimen.qr_code_height),
            false
        )
    }

}
