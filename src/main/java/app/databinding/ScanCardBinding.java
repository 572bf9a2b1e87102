/*
 * Gives the scan screen's code the barcode scanner library's BarcodeView, which reads codes from
 * the camera preview, and the frame used as a progress overlay; both are set once in the
 * constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * Views of fragment_scan_card; progressContainer is the layout's progress overlay.
 */
public final class ScanCardBinding {
   @NonNull
   public final BarcodeView barcodeView;

   @NonNull
   public final FrameLayout progressContainer;

   public ScanCardBinding(@NonNull LinearLayout rootView, @NonNull BarcodeView barcodeView,
                              @NonNull ViewfinderView finderView, @NonNull FrameLayout progress,
                              @NonNull TextView scanManually) {
      this.barcodeView = barcodeView;
      // progressContainer takes the constructor parameter named progress.
      this.progressContainer = progress;
   }
}
