/*
 * Material TextInputLayout used by the app's forms. getError() never returns null, so callers can
 * check length() to see whether an error is shown. setup() switches the field to password mode
 * with the end-icon toggle.
 */
package nl.ralrotia.loyalty.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material text field whose error reads as empty text instead of null when none is shown, so
 * callers can test its length.
 */
public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {

    public TextInputLayout(Context context) {
        super(context);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getError() {
        // The parent returns null when no error is set, and here that becomes "".
        CharSequence error = super.getError();
        return error != null ? error : "";
    }

    /** Makes this a password field with the show/hide toggle at its end. */
    public void setup() {
        setEndIconMode(END_ICON_PASSWORD_TOGGLE);
    }
}
