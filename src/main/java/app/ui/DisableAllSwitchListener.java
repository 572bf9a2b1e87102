package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.MailingFragment;

public final class DisableAllSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MailingFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a change to checked acts, and unchecking does nothing. This button is then
        // disabled, so it cannot be toggled back from here.
        if (isChecked) {
            buttonView.setEnabled(false);

            Switch enableAllSwitch = this$0.enableAll;
            if (enableAllSwitch != null) {
                // A missing switch throws instead of being skipped.
                enableAllSwitch.setChecked(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                throw null;
            }

            // Every row must contain a Switch tagged "on". A row without one throws, and rows
            // after it are left unchanged.
            for (View view : (ArrayList<View>) (ArrayList) this$0.getMailingRows()) {
                ((Switch) view.findViewWithTag("on")).setChecked(false);
            }
        }
    }

    public final MailingFragment fragment;

    public DisableAllSwitchListener(MailingFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
