package app.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.CardFragmentBinding;
import app.di.MessageDialog;
import app.loyalty.ui.UiCallbackDispatcher;
import app.util.AppUtils;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;

/**
 * Camera screen that scans a card barcode and asks the view model to link it. The scanManually
 * button switches to typed entry instead.
 */
public final class ScanCardFragment extends HiltScanFragment {
    /**
     * Set once camera permission is refused and never cleared here, so c0 does not ask again for
     * this instance.
     */
    public boolean cameraPermissionDenied;

    /**
     * Assigned in onViewCreated. The scan callback, startCamera, Z and the retry listener all
     * throw while it is still null.
     */
    public CardFragmentBinding scanBinding;

    public final f9.c_2 viewModel$delegate;

    /**
     * On a decoded barcode, strips every non-digit from the text and asks the view model to link
     * that number as a physical card.
     */
    public final x7.a_2 scanCallback = new x7.a_2() {
        @Override
        public void a(x7.b_2 barcodeResult) {
            CardFragmentBinding binding = ScanCardFragment.this.scanBinding;
            if (binding != null) {
                ((BarcodeView) binding.barcodeView).c();
                ScanCardFragment scanCardFragment = ScanCardFragment.this;
                v6.m_2 result = barcodeResult.a;
                z1.a_2.k(result, "result.result");
                Objects.requireNonNull(scanCardFragment);
                // Keep only the digits of the scanned code.
                Pattern pattern = Pattern.compile("\\D+");
                z1.a_2.k(pattern, "Pattern.compile(pattern)");
                String text = result.a.toString();
                z1.a_2.l(text, "input");
                Matcher matcher = pattern.matcher(text);
                // For example, "AB-1234 56" becomes "123456". Text with no digits yields an empty
                // string, and that is still sent on.
                String digits = matcher.replaceAll("");
                z1.a_2.k(digits, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                CardViewModel cardViewModel = (CardViewModel) scanCardFragment.viewModel$delegate.getValue();
                Objects.requireNonNull(cardViewModel);
                cardViewModel.launch(new LinkPhysicalCardCoroutine(cardViewModel, digits, null));
                return;
            }
            z1.a_2.x("binding");
            throw null;
        }

        @Override
        public void b(List<? extends v6.o> list) {
            z1.a_2.l(list, "resultPoints");
        }
    };

    public ScanCardFragment() {
        super(R.layout.fragment_scan_card);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                q9.s_2.a(CardViewModel.class),
                new ScanViewModelStoreProvider(this),
                new ScanViewModelFactoryProvider(this)
        );
    }

    /**
     * Requests camera permission (request code 1) when the check is not 0. Otherwise it limits
     * decoding and starts the scanner.
     */
    public final void startCamera() {
        if (!(x.a_2.a(this.n0(), "android.permission.CAMERA") == 0)) {
            this.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        } else {
            CardFragmentBinding binding = this.scanBinding;
            if (binding != null) {
                if (((BarcodeView) binding.barcodeView) != null) {
                    // Only CODE_128 and QR_CODE formats are decoded; any other barcode type
                    // produces no result.
                    x7.h_2 decoderFactory = new x7.h_2(g9.b_2.g(
                            new v6.a_2[]{v6.a_2.CODE_128, v6.a_2.QR_CODE}));
                    CardFragmentBinding binding2 = this.scanBinding;
                    if (binding2 != null) {
                        ((BarcodeView) binding2.barcodeView).setDecoderFactory(decoderFactory);
                    } else {
                        z1.a_2.x("binding");
                        throw null;
                    }
                }
                CardFragmentBinding binding3 = this.scanBinding;
                if (binding3 != null) {
                    ((BarcodeView) binding3.barcodeView).e();
                    CardFragmentBinding binding4 = this.scanBinding;
                    if (binding4 != null) {
                        BarcodeView barcodeView = (BarcodeView) binding4.barcodeView;
                        x7.a_2 callback = this.scanCallback;
                        barcodeView.I = 2;
                        barcodeView.J = callback;
                        barcodeView.i();
                        return;
                    }
                    z1.a_2.x("binding");
                    throw null;
                }
                z1.a_2.x("binding");
                throw null;
            }
            z1.a_2.x("binding");
            throw null;
        }
    }

    @Override
    public void Z() {
        this.J = true;
        CardFragmentBinding binding = this.scanBinding;
        if (binding != null) {
            ((BarcodeView) binding.barcodeView).c();
        } else {
            z1.a_2.x("binding");
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        z1.a_2.l(permissions, "permissions");
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial, the same as a non-zero first result.
            boolean isPermissionGranted = true ^ (grantResults.length == 0);
            if (!isPermissionGranted || grantResults[0] != 0) {
                // Set before the dialog is shown, so a later c0 does not open the permission
                // prompt again.
                cameraPermissionDenied = true;

                // The title text is fixed here; the explanation comes from string resources.
                MessageDialog messageDialogFragment = new MessageDialog(n0());
                messageDialogFragment.binding.title.setText("Permission");
                messageDialogFragment.applyStyle(0);
                String message = getString(R.string.camera_permission_explanation);
                z1.a_2.k(message, "getString(nl.ralrotia.loyalty.R.string.camera_permission_explanation)");
                messageDialogFragment.setMessage(message);
                messageDialogFragment.show();

            } else {
                // Granted: scanning starts immediately rather than waiting for the next c0.
                startCamera();
            }
        }
    }

    @Override
    public void c0() {
        this.J = true;
        // Starting here is skipped after a refusal; otherwise each call would request permission
        // again.
        if (!this.cameraPermissionDenied) {
            startCamera();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        z1.a_2.l(view, "view");
        View view2 = view;
        // i tracks the ID being looked up, so the exception below names the missing view.
        int i = R.id.barcodeView;
        BarcodeView barcodeView =
                (BarcodeView) AppUtils.findChildViewById(view2, R.id.barcodeView);
        if (barcodeView != null) {
            i = R.id.finderView;
            ViewfinderView viewfinderView =
                    (ViewfinderView) AppUtils.findChildViewById(view2, R.id.finderView);
            if (viewfinderView != null) {
                i = R.id.progress;
                FrameLayout progress = (FrameLayout) AppUtils.findChildViewById(view2, R.id.progress);
                if (progress != null) {
                    i = R.id.scanManually;
                    TextView btnScanManually =
                            (TextView) AppUtils.findChildViewById(view2, R.id.scanManually);
                    if (btnScanManually != null) {
                        // scanBinding is assigned only when all four views exist. Without it,
                        // every later camera call throws.
                        scanBinding = new CardFragmentBinding((LinearLayout) view2, barcodeView, viewfinderView, progress, btnScanManually);
                        // Action 0 swaps in the manual-entry form.
                        btnScanManually.setOnClickListener(new AddCardOptionClickListener(this, 0));
                        ((CardViewModel) viewModel$delegate.getValue()).event
                                .observe(J(), new UiCallbackDispatcher(this, 8));
                        return;
                    }
                }
            }
        }
        // Reached only when barcodeView, finderView, progress or scanManually is missing.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
