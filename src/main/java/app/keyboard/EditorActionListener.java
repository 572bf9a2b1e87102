/*
 * Turns a Kotlin no-argument function into a TextView editor-action listener that runs it on
 * IME_ACTION_DONE.
 */
package app.keyboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action when the keyboard's Done key is pressed in the field; other keys go on as usual.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Function0<?> action;

    public EditorActionListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false lets the view handle other actions itself, including the Enter key's
            // IME_NULL.
            return false;
        }
        action.invoke();
        // Returning true marks Done as consumed, so the view does not also apply its default Done
        // handling.
        return true;
    }
}
