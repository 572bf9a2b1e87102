/*
 * Static-only helper whose private constructor blocks instances. getText copies the field's
 * current text into a new String.
 */
package app.text;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * Reads text fields.
 */
public final class TextInputHelper {
    private TextInputHelper() {
    }

    /** The text typed in the layout's field. */
    public static String getText(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }
}
