/*
 * After two seconds, shows a first-launch tooltip below the floating action button unless the
 * activity already holds a popup. The popup is stored on the activity, so later calls do nothing
 * while it is set. It gets a speech-bubble background, dims the content behind it, and routes
 * touches through FabTouchForwarder with the rectangles created here.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.di.SpeechBubbleDrawable
import kotlinx.coroutines.delay
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.main.MainActivity

suspend fun showTooltipCoroutine(activity: MainActivity, message: String) {
    // This wait can be cancelled, so cancelling the calling coroutine during it means no tooltip
    // is shown.
    delay(2000)
    if (activity.popupWindow == null) {
        val view = activity.layoutInflater.inflate(R.layout.scan_first_launch, null)
        (view.findViewById<View>(R.id.tooltipMessage) as TextView).setText(message)
        val fab = activity.binding.fab
        view.findViewById<View>(R.id.scanFirstLaunchRoot)!!
            .setBackground(SpeechBubbleDrawable(fab.getWidth() / 2))
        activity.popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Read back into a local because the activity property is mutable and cannot be
        // smart-cast.
        val popupWindow = activity.popupWindow
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(true)
            popupWindow.setFocusable(true)
            // touchRect and viewRect start empty for the forwarder to fill, while fabRect captures
            // the button's on-screen bounds at this moment.
            val touchRect = Rect()
            val viewRect = Rect()
            val fabRect = Rect()
            fab.getGlobalVisibleRect(fabRect)
            popupWindow.setTouchInterceptor(
                FabTouchForwarder(
                    touchRect,
                    view,
                    viewRect,
                    activity,
                    fabRect
                )
            )
            popupWindow.showAsDropDown(fab)
            // This must come after showAsDropDown, since the content's root view only carries
            // window layout params once the popup has been added.
            val rootView = popupWindow.getContentView().getRootView()
            val windowManager =
                popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val layoutParams = rootView.getLayoutParams() as WindowManager.LayoutParams
            // Dim the content behind the tooltip
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // The dim runs from 0 for none to 1 for fully dark.
            layoutParams.dimAmount = 0.7f
            windowManager.updateViewLayout(rootView, layoutParams)
        }
        view.findViewById<View>(R.id.scanFirstLaunchConfirmed)!!
            .setOnClickListener(MainClickListener(activity, 2))
    }
}
