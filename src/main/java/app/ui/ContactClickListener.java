/*
 * Click handler for the contact screen: type 0 sends an email to the text in the mail field, and
 * any other type opens the web field's text as a URL inside the fragment.
 */
package app.ui;

import android.view.View;

import app.databinding.ContactBinding;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.main.ContactFragment;

public final class ContactClickListener implements View.OnClickListener {
    // Selects which contact field a click opens
    public final int type;
    public final ContactBinding binding;
    public final ContactFragment fragment;

    public ContactClickListener(ContactBinding contactBinding, ContactFragment contactFragment, int type) {
        this.type = type;
        this.binding = contactBinding;
        this.fragment = contactFragment;
    }

    @Override
    public final void onClick(View view) {
        // The text is read at click time, so it uses whatever the binding shows at that moment.
        switch (this.type) {
            case 0:
                UtilsKt.sendEmail(this.binding.mail.getText().toString(), this.fragment);
                return;
            default:
                // Any value other than 0, not only 1, lands here.
                UtilsKt.openUrlInFragment(this.binding.web.getText().toString(), this.fragment);
                return;
        }
    }
}
