/*
 * Hides the soft keyboard for the window that holds the dialog's title view, which is cast to
 * EditText. The flags value 0 adds no extra conditions to the hide.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.databinding.DialogBinding

class HideKeyboardAction(private val dialogBinding: DialogBinding) : Function0<Unit> {
    override fun invoke() {
        val inputMethodManager = (dialogBinding.titleView as EditText).context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow((dialogBinding.titleView as EditText).windowToken, 0)
    }
}
