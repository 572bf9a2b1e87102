/*
 * Click handler for a contact screen. The action number given at construction decides whether a
 * click opens a map, dials a number or opens a web address. Each case reads the current text of
 * the matching field in the contact binding and passes it, with the fragment, to the helper.
 */
package app.ui;

import android.view.View;

import app.databinding.ContactBinding;
import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.main.ContactFragment;

public final class ContactActionListener implements View.OnClickListener {
    /**
     * 0 opens the address field in a map, 1 dials the phone field, and any other value opens the
     * web field.
     */
    public final int actionType;

    public final ContactBinding binding;
    public final ContactFragment fragment;

    public ContactActionListener(ContactBinding contactBinding, ContactFragment contactFragment, int actionType) {
        this.actionType = actionType;
        this.binding = contactBinding;
        this.fragment = contactFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Field text is read at click time, so any edit made after the listener is attached is
        // what gets used.
        switch (this.actionType) {
            case 0:
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                UtilsKt.openMap(this.binding.address.getText().toString(), this.fragment);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                UtilsKt.dialPhone(this.binding.phone.getText().toString(), this.fragment);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.binding, "$this_with");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                UtilsKt.openUrlInFragment(this.binding.web.getText().toString(), this.fragment);
                return;
        }
    }
}
