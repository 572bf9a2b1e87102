/*
 * Shows the toolbar's title only while the app bar is fully expanded, reacting to offset changes
 * of the AppBarLayout held by a PointsToolbar.
 */
package app.di;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PointsToolbar toolbar;

    public AppBarOffsetListener(PointsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // only change visibility if there is scrolling behaviour
        PointsToolbar pointsToolbar = toolbar;
        Intrinsics.checkNotNullParameter(pointsToolbar, "this$0");
        if (pointsToolbar.appBarLayout.getTotalScrollRange() != 0) {
            TextView titleView = pointsToolbar.titleView;
            // titleView can be null because findViewById found no R.id.toolbar_title in the
            // inflated toolbar layout.
            if (titleView != null) {
                // An offset of 0 means fully expanded; any other offset, e.g. -1, hides the title
                // but keeps its space, since INVISIBLE is used rather than GONE.
                titleView.setVisibility(verticalOffset == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
