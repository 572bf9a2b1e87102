/*
 * Glide bitmap transformation that copies the source image into a new ARGB_8888 bitmap of the same
 * size and paints the campaign_gradient drawable over it. The photo is drawn first with one shared
 * anti-aliased Paint, then the gradient is stretched over the full bounds. equals(), hashCode()
 * and updateDiskCacheKey() give every instance the same identity, so all instances share cache
 * entries.
 */
package nl.ralrotia.loyalty.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.App;

import kotlin.jvm.internal.Intrinsics;

public final class LinearGradientTransformation extends BitmapTransformation {

	/**
	 * ID_BYTES is encoded from this string, so changing it changes what updateDiskCacheKey() writes into the
	 * digest.
	 */
	public static final String ID = "com.bumptech.glide.transformations.LinearGradient";
	private static final byte[] ID_BYTES;
	public static final Companion Companion = new Companion(null);

	private final Paint paint;


	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

		// load gradient
		App app = App.getInstance();
		// Resolved on each call through the application singleton rather than through a context
		// passed in.
		Drawable gradient = ContextCompat.getDrawable(app, R.drawable.campaign_gradient);

		// preparing canvas for drawing the original and the gradient
		Canvas canvas = new Canvas();
		// Sized from the input bitmap, not from outWidth and outHeight, and not taken from the
		// pool, so a 300x200 input yields a 300x200 result whatever size was requested.
		Bitmap outputBitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(outputBitmap);

		// draw the photo
		canvas.drawBitmap(toTransform, 0.0f, 0.0f, this.paint);
		// draw a gradient
		gradient.setBounds(0, 0, toTransform.getWidth(), toTransform.getHeight());
		// Drawn after the photo so it sits on top; the bounds set just above stretch it edge to
		// edge.
		gradient.draw(canvas);

		return outputBitmap;
	}



	/**
	 * One anti-aliased Paint is created here and reused by every call to transform().
	 */
	public LinearGradientTransformation() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		this.paint = paint;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}

	@Override
	public boolean equals(Object o) {
		// Any instance equals any other, which matches the constant hashCode and the fixed disk
		// key.
		return o instanceof LinearGradientTransformation;
	}

	@Override
	public int hashCode() {
		return -901756137;
	}

	static {
		// Runs once at class load, so updateDiskCacheKey() reuses one byte array instead of
		// encoding ID on every call.
		Charset charset = Charset.forName("UTF-8");
		Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
		byte[] bytes = ID.getBytes(charset);
		Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
		ID_BYTES = bytes;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}
	}
}
