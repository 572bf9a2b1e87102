/*
 * Keeps the tab strip and the thumbnail progress overlay of the QR code layout. The root and the
 * barcode container go into the constructor but are not stored, so callers can reach only these
 * two views through the binding.
 */
package binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_qr_code; progressContainer is the layout's thumbnailProgress overlay.
 */
public final class QrCodeBinding {
   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final FrameLayout progressContainer;

   public QrCodeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout barcodeContainer,
                         @NonNull TabLayout tabLayout, @NonNull FrameLayout thumbnailProgress) {
      this.tabLayout = tabLayout;
      this.progressContainer = thumbnailProgress;
   }
}
