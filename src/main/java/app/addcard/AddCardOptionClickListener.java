package app.addcard;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeView;

import app.databinding.CardFragmentBinding;
import nl.bakkerswart.bakkerswart.R;

/**
 * One listener type for two scan-screen actions. Action 0 opens manual entry; any other value
 * restarts scanning with the same callback.
 */
public final class AddCardOptionClickListener implements View.OnClickListener {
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
                z1.a_2.l(fragment, "this$0");
                androidx.fragment.app.a0_2 fragmentManager = fragment.q0().o();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                // Puts a new ManualCardFragment into addCardContainer, so each click builds a
                // fresh form.
                transaction.f(R.id.addCardContainer, new ManualCardFragment());
                transaction.c();
                return;
            default:
                ScanCardFragment scanCardFragment = this.scanCardFragment;
                z1.a_2.l(scanCardFragment, "this$0");
                CardFragmentBinding binding = scanCardFragment.scanBinding;
                // Fails if the scan view was never created, since the scanner cannot be restarted
                // without it.
                if (binding == null) {
                    z1.a_2.x("binding");
                    throw null;
                }
                ((BarcodeView) binding.barcodeView).e();
                BarcodeView barcodeView = (BarcodeView) binding.barcodeView;
                x7.a_2 callback = scanCardFragment.scanCallback;
                barcodeView.I = 2;
                barcodeView.J = callback;
                barcodeView.i();
                return;
        }
    }
}
