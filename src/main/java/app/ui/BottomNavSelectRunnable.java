/*
 * Runnable that, when run, selects the given item in MainActivity's bottom navigation view, which
 * invokes the view's item-selected handling as a user tap would.
 */
package app.ui;


import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.MainActivity;

public final class BottomNavSelectRunnable implements Runnable {
    public final MainActivity activity;
    public final int itemId;

    public BottomNavSelectRunnable(MainActivity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        MainActivity this$0 = this.activity;
        int itemId = this.itemId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().bottomNavigation.setSelectedItemId(itemId);
    }
}
