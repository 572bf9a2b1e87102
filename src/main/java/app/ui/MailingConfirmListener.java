/*
 * Dialog button handler that sets the MailingFragment's enabledState to true and then triggers
 * back navigation on its host activity.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.MailingFragment;

public final class MailingConfirmListener implements DialogInterface.OnClickListener {

    public final MailingFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MailingFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Set before the back press so that any back handling reading this flag already sees true.
        this$0.enabledState = true;
        // requireActivity() throws if the fragment is no longer attached.
        this$0.requireActivity().onBackPressed();
    }

    public MailingConfirmListener(MailingFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
