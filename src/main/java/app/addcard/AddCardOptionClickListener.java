/*
 * Click handler for the scan screen whose behaviour is chosen by action. A value of 0 swaps the
 * parent's addCardContainer to a new ManualCardFragment. Any other value restarts the camera for
 * one more scan through the fragment's scanCallback.
 */
package app.addcard;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.databinding.ScanCardBinding;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;

public final class AddCardOptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is special, and every other value takes the rescan branch.
     */
    public final int action;
    public final ScanCardFragment scanCardFragment;

    public AddCardOptionClickListener(ScanCardFragment scanCardFragment, int action) {
        this.action = action;
        this.scanCardFragment = scanCardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Fragment fragment = this.scanCardFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The container lives in the parent fragment's child manager, so
                // requireParentFragment throws IllegalStateException when the scan fragment has no
                // parent fragment.
                FragmentManager fragmentManager = fragment.requireParentFragment().getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.addCardContainer, new ManualCardFragment());
                // commit schedules the swap instead of running it at once, and nothing is added to
                // the back stack.
                transaction.commit();
                return;
            default:
                ScanCardFragment scanCardFragment = this.scanCardFragment;
                Intrinsics.checkNotNullParameter(scanCardFragment, "this$0");
                ScanCardBinding binding = scanCardFragment.scanBinding;
                if (binding == null) {
                    // Reached when the view was never created, since scanBinding is set only in
                    // onViewCreated.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.barcodeView.resume();
                // decodeSingle delivers at most one result, and scanCallback pauses the view on
                // it, so every rescan needs this resume and decode pair again.
                binding.barcodeView.decodeSingle(scanCardFragment.scanCallback);
                return;
        }
    }
}
