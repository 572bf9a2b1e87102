/*
 * Hands the host activity's toolbar and offset listener to setupAppBar on every resume, but only
 * when that activity implements AppBarContract; otherwise setupAppBar is not called. Subclasses
 * configure the shared toolbar there, so it is set up again each time the fragment returns to the
 * foreground.
 */
package app.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.di.PointsToolbar

abstract class AppBarFragment(@LayoutRes layoutResId: Int) :
    Fragment(layoutResId) {
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is AppBarContract) {
            val appBarContract = activity
            setupAppBar(appBarContract.toolbar, appBarContract.listener)
        }
    }

    abstract fun setupAppBar(
        toolbar: PointsToolbar,
        listener: AppBarContract.ToolbarOffsetListener
    )

    interface AppBarContract {
        val toolbar: PointsToolbar
        val listener: ToolbarOffsetListener

        interface ToolbarOffsetListener {
            fun onOffsetChanged(offset: Int)
        }
    }
}
