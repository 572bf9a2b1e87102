/*
 * Shrinks and fades the points container as the app bar collapses, and lets the shop info view
 * take clicks only while the bar is fully expanded.
 */
package app.di;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarScaleListener implements AppBarLayout.OnOffsetChangedListener {
    public final PointsToolbar toolbar;

    public AppBarScaleListener(PointsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // only change scale and alpha if there is scrolling behaviour
        PointsToolbar pointsToolbar = toolbar;
        Intrinsics.checkNotNullParameter(pointsToolbar, "this$0");
        if (pointsToolbar.appBarLayout.getTotalScrollRange() != 0) {
            // The offset runs from 0 down to minus the scroll range, so scale goes from 1 to 0;
            // e.g. offset -100 with range 200 gives 0.5.
            float scale = verticalOffset / (float) pointsToolbar.appBarLayout.getTotalScrollRange() + 1;
            View points = pointsToolbar.pointsContainer;
            points.setScaleX(scale);
            points.setScaleY(scale);
            // Alpha uses the same factor, so the points fade as they shrink.
            points.setAlpha(scale);
            pointsToolbar.shopInfoView.setClickable(verticalOffset == 0);
        }
    }
}
