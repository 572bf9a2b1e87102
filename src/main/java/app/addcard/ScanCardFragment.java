/*
 * Camera scan screen for adding a card. onViewCreated binds the scanner views, onResume starts the
 * camera unless permission was refused, and onPause pauses it. startCamera either asks for camera
 * permission, whose answer comes back through onRequestPermissionsResult, or limits decoding to
 * Code 128 and QR and waits for one barcode. scanCallback reduces the result to its digits and
 * hands them to the shared, activity-scoped CardViewModel in a LinkPhysicalCardCoroutine. The
 * scan-manually button switches to the manual form instead.
 */
package app.addcard;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.ScanCardBinding;
import app.di.MessageDialog;
import app.loyalty.ui.UiCallbackDispatcher;
import app.util.AppUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;

public final class ScanCardFragment extends HiltScanFragment {
    /**
     * Set once camera permission is refused and never cleared here, so onResume does not ask again for
     * this instance.
     */
    public boolean cameraPermissionDenied;

    /**
     * Assigned in onViewCreated. The scan callback, startCamera, onPause and the retry listener all
     * throw while it is still null.
     */
    public ScanCardBinding scanBinding;

    /**
     * Resolved lazily from the activity's ViewModelStore, so scanCallback and onViewCreated reach
     * the same CardViewModel as the other add-card fragments in that activity.
     */
    public final Lazy viewModelLazy;

    /**
     * Receives at most one result per decodeSingle call; another scan needs resume and
     * decodeSingle again, as AddCardOptionClickListener does for any non-zero action.
     */
    public final BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            ScanCardBinding binding = ScanCardFragment.this.scanBinding;
            if (binding != null) {
                // Pausing first stops the camera, so no further frames are decoded while this
                // result is handled.
                binding.barcodeView.pause();
                ScanCardFragment scanCardFragment = ScanCardFragment.this;
                Result result = barcodeResult.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "result.result");
                Objects.requireNonNull(scanCardFragment);
                // Keep only the digits of the scanned code.
                Pattern pattern = Pattern.compile("\\D+");
                Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
                String text = result.getText();
                Intrinsics.checkNotNullParameter(text, "input");
                Matcher matcher = pattern.matcher(text);
                String digits = matcher.replaceAll("");
                Intrinsics.checkNotNullExpressionValue(digits, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                CardViewModel cardViewModel = (CardViewModel) scanCardFragment.viewModelLazy.getValue();
                Objects.requireNonNull(cardViewModel);
                // The view model launches a LinkPhysicalCardCoroutine built from itself and the
                // digit string; the third argument is null.
                cardViewModel.launch(new LinkPhysicalCardCoroutine(cardViewModel, digits, null));
                return;
            }
            // A result that arrives before onViewCreated has set scanBinding ends here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {
            // The result points are only null-checked; nothing is drawn or stored.
            Intrinsics.checkNotNullParameter(list, "resultPoints");
        }
    };

    public ScanCardFragment() {
        super(R.layout.fragment_scan_card);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CardViewModel.class),
                new ScanViewModelStoreProvider(this),
                new ScanViewModelFactoryProvider(this)
        );
    }

    /**
     * Requests camera permission (request code 1) when it is not granted. Otherwise it limits
     * decoding and starts the scanner.
     */
    public final void startCamera() {
        // requestPermissions is the fragment's own, so the answer is delivered to this fragment's
        // onRequestPermissionsResult with request code 1.
        if (!(ContextCompat.checkSelfPermission(this.requireActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
            this.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        } else {
            ScanCardBinding binding = this.scanBinding;
            if (binding != null) {
                if (binding.barcodeView != null) {
                    // Built again on each start; only Code 128 and QR codes are decoded, and other
                    // formats produce no result.
                    DefaultDecoderFactory decoderFactory = new DefaultDecoderFactory(Arrays.asList(
                            new BarcodeFormat[]{BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE}));
                    ScanCardBinding bindingForDecoder = this.scanBinding;
                    if (bindingForDecoder != null) {
                        bindingForDecoder.barcodeView.setDecoderFactory(decoderFactory);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ScanCardBinding bindingForResume = this.scanBinding;
                if (bindingForResume != null) {
                    // resume opens the camera preview, then decodeSingle waits for one barcode and
                    // hands it to scanCallback.
                    bindingForResume.barcodeView.resume();
                    ScanCardBinding bindingForDecode = this.scanBinding;
                    if (bindingForDecode != null) {
                        bindingForDecode.barcodeView.decodeSingle(this.scanCallback);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onPause() {
        // Stops the camera while the fragment is not in the foreground; onResume starts it again
        // through startCamera.
        super.onPause();
        ScanCardBinding binding = this.scanBinding;
        if (binding != null) {
            binding.barcodeView.pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (requestCode == 1) {
            // An empty grantResults array, which Android gives when the request is interrupted,
            // counts as a refusal, and only the first entry is checked.
            boolean hasResults = grantResults.length != 0;
            if (!hasResults || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Set before the dialog is shown, so a later onResume does not open the permission
                // prompt again.
                cameraPermissionDenied = true;

                // The dialog is built on the host activity, with a fixed title and the camera
                // explanation string as its message.
                MessageDialog messageDialog = new MessageDialog(requireActivity());
                messageDialog.binding.title.setText("Permission");
                messageDialog.applyStyle(0);
                String message = getString(R.string.camera_permission_explanation);
                Intrinsics.checkNotNullExpressionValue(message, "getString(nl.ralrotia.loyalty.R.string.camera_permission_explanation)");
                messageDialog.setMessage(message);
                messageDialog.show();

            } else {
                // Granted: scanning starts immediately rather than waiting for the next onResume.
                startCamera();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new camera session with a fresh single decode, as long as
        // permission was not refused.
        if (!this.cameraPermissionDenied) {
            startCamera();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId tracks the ID being looked up, so the exception below names the missing view.
        int missingId = R.id.barcodeView;
        BarcodeView barcodeView =
                (BarcodeView) AppUtils.findChildViewById(view, R.id.barcodeView);
        if (barcodeView != null) {
            missingId = R.id.finderView;
            ViewfinderView viewfinderView =
                    (ViewfinderView) AppUtils.findChildViewById(view, R.id.finderView);
            if (viewfinderView != null) {
                missingId = R.id.progress;
                FrameLayout progress = (FrameLayout) AppUtils.findChildViewById(view, R.id.progress);
                if (progress != null) {
                    missingId = R.id.scanManually;
                    TextView btnScanManually =
                            (TextView) AppUtils.findChildViewById(view, R.id.scanManually);
                    if (btnScanManually != null) {
                        // The root is cast to LinearLayout, and the binding is stored so the
                        // callback, startCamera and onPause can reach the scanner.
                        scanBinding = new ScanCardBinding((LinearLayout) view, barcodeView, viewfinderView, progress, btnScanManually);
                        // Action 0 replaces this screen in the parent's container with the manual
                        // form; the event observer added next is tied to the view's lifecycle
                        // owner.
                        btnScanManually.setOnClickListener(new AddCardOptionClickListener(this, 0));
                        ((CardViewModel) viewModelLazy.getValue()).event
                                .observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 8));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first missing view.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
