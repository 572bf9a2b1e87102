/*
 * Routes touches on one view either to a target view or to the activity's floating action button,
 * depending on where each touch lands. Both hit rectangles are measured on first use and kept in
 * the Rect objects passed in, so later touches reuse them. Touches that hit neither area are
 * consumed without being passed on.
 */
package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;


import nl.ralrotia.loyalty.ui.main.MainActivity;

public final class FabTouchForwarder implements View.OnTouchListener {
    public final Rect targetRect;
    public final View targetView;
    public final Rect fabRect;
    public final MainActivity mainActivity;
    public final Rect fabOffsetRect;

    public FabTouchForwarder(Rect targetRect, View targetView, Rect fabRect, MainActivity mainActivity, Rect fabOffsetRect) {
        this.targetRect = targetRect;
        this.targetView = targetView;
        this.fabRect = fabRect;
        this.mainActivity = mainActivity;
        this.fabOffsetRect = fabOffsetRect;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean dispatched;
        Rect targetRect = this.targetRect;
        View targetView = this.targetView;
        Rect fabRect = this.fabRect;
        MainActivity mainActivity = this.mainActivity;
        Rect fabOffsetRect = this.fabOffsetRect;
        // An empty rect means it has not been measured yet; it has to be filled here, before the
        // FAB branch, because that branch uses its height.
        if (targetRect.isEmpty()) {
            targetView.getHitRect(targetRect);
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        if (targetRect.contains(x, y)) {
            dispatched = targetView.dispatchTouchEvent(motionEvent);
        } else {
            if (fabRect.isEmpty()) {
                mainActivity.getBinding().fab.getHitRect(fabRect);
                // Moves the FAB rect up by the target's height; for example, a FAB hit rect
                // spanning 300 to 400 with a target 100 high is stored as 200 to 300.
                fabRect.top -= targetRect.height();
                fabRect.bottom -= targetRect.height();
            }
            if (fabRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                // Changes the event in place into the FAB's coordinates; with a left offset of 16
                // and a FAB height of 56, a touch at (20, 250) becomes (4, 306).
                motionEvent.offsetLocation(-((float) fabOffsetRect.left), (float) mainActivity.getBinding().fab.getHeight());
                dispatched = mainActivity.getBinding().fab.dispatchTouchEvent(motionEvent);
            } else {
                dispatched = true;
            }
        }
        return dispatched;
    }
}
