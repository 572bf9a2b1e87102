/*
 * Dismiss listener that sets an AtomicBoolean shared with its creator and then runs an optional
 * action.
 */
package widgets;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Records that a dialog was dismissed and then runs the action, if any (kind 0, the only one).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Function0<?> action;
    public final AtomicBoolean dismissed;

    public DismissListener(Function0<?> action, AtomicBoolean dismissed, int kind) {
        this.action = action;
        this.dismissed = dismissed;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is set before the action, so it is already true while the action runs; a null
        // action only sets the flag.
        dismissed.set(true);
        if (action != null) {
            action.invoke();
        }
    }
}
