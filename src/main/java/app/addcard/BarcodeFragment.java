/*
 * Shows one barcode image with its text underneath, both chosen by the "text" and "format"
 * arguments. After binding the image and text views, it turns the format name into a
 * BarcodeFormat, sets the text, and takes the bitmap from lruCache under that format. The bitmap
 * is not drawn here; the cache must already hold the image and be assigned before onViewCreated
 * runs.
 */
package app.addcard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.bakkerswart.bakkerswart.R;

import app.auth.BarcodeFormat;
import app.databinding.BarcodeBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class BarcodeFragment extends HiltLayoutFragment {
    public BarcodeBinding binding;
    /**
     * Keyed by barcode format, so each format has at most one cached bitmap, whatever the text
     * argument is. Reading it while unassigned throws UninitializedPropertyAccessException.
     */
    public LruCache<BarcodeFormat, Bitmap> lruCache;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId follows the lookup in progress, so the exception names the first missing view:
        // image, then text.
        int missingId = R.id.image;
        ImageView imageView = (ImageView) AppUtils.findChildViewById(view, R.id.image);
        if (imageView != null) {
            missingId = R.id.text;
            TextView textView = (TextView) AppUtils.findChildViewById(view, R.id.text);
            if (textView != null) {
                this.binding = new BarcodeBinding((LinearLayout) view, imageView, textView);
                // requireArguments throws IllegalStateException if the fragment was created
                // without arguments.
                Bundle args = requireArguments();
                String text = args.getString("text", "");
                // A missing format falls back to CODE_128. A name that does not exactly match a
                // BarcodeFormat constant makes valueOf throw IllegalArgumentException.
                String formatName = args.getString("format", BarcodeFormat.CODE_128.name());
                Intrinsics.checkNotNullExpressionValue(formatName, "args.getString(ARG_FORMAT, BarcodeFormat.CODE_128.name)");
                BarcodeFormat format = BarcodeFormat.valueOf(formatName);
                BarcodeBinding textBinding = this.binding;
                if (textBinding != null) {
                    textBinding.text.setText(text);
                    BarcodeBinding imageBinding = this.binding;
                    if (imageBinding != null) {
                        ImageView barcodeImage = imageBinding.image;
                        LruCache<BarcodeFormat, Bitmap> cache = this.lruCache;
                        if (cache != null) {
                            barcodeImage.setImageBitmap(cache.get(format));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("lruCache");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public BarcodeFragment() {
        super(R.layout.fragment_barcode);
    }
}
