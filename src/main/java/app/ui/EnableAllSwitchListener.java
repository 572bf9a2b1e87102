package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.MailingFragment;

public final class EnableAllSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MailingFragment self = this.fragment;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // Only a change to checked acts, and unchecking does nothing. This button is then
        // disabled, so it cannot be toggled back from here.
        if (isChecked) {
            buttonView.setEnabled(false);

            Switch disableAllSwitch = self.disableAll;
            if (disableAllSwitch != null) {
                // A missing switch throws instead of being skipped.
                disableAllSwitch.setChecked(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                throw null;
            }

            // Every row must contain a Switch tagged "on". A row without one throws, and rows
            // after it are left unchanged.
            for (View view : (ArrayList<View>) (ArrayList) self.getMailingRows()) {
                ((Switch) view.findViewWithTag("on")).setChecked(true);
            }
        }
    }

    public final MailingFragment fragment;

    public EnableAllSwitchListener(MailingFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
