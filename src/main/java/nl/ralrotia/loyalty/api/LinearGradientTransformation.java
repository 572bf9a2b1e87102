package nl.ralrotia.loyalty.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import b2.c_2;

import app.util.f_2;

import h2.e_2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.App;

import z1.a_2;

/**
 * Lays the campaign_gradient drawable over the source image. It has no configuration, so every
 * instance counts as equal.
 */
public final class LinearGradientTransformation extends e_2 {

	/**
	 * ID_BYTES is encoded from this string, so changing it changes what a() writes into the
	 * digest.
	 */
	public static final String ID = "com.bumptech.glide.transformations.LinearGradient";
	private static final byte[] ID_BYTES;
	public static final Companion Companion = new Companion(null);

	private final Paint paint;


	@Override
	public Bitmap c(c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {

		// load gradient
		App app = App.getInstance();
		Object lock = x.a_2.a;
		Drawable gradient = x.a_2.c_2.b(app, R.drawable.campaign_gradient);

		// preparing canvas for drawing the original and the gradient
		Canvas canvas = new Canvas();
		// The result is a new ARGB_8888 bitmap with the source's width and height, and the source
		// bitmap is left unchanged.
		Bitmap outputBitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(outputBitmap);

		// draw the photo
		canvas.drawBitmap(toTransform, 0.0f, 0.0f, this.paint);
		// draw a gradient
		gradient.setBounds(0, 0, toTransform.getWidth(), toTransform.getHeight());
		gradient.draw(canvas);

		return outputBitmap;
	}



	/**
	 * One anti-aliased Paint is created here and reused by every call to c().
	 */
	public LinearGradientTransformation() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		this.paint = paint;
	}

	/**
	 * Only the constant ID goes into the digest. Keep this in step with equals() and hashCode().
	 */
	@Override
	public void a(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}

	/**
	 * Any two instances are equal because none carries state. hashCode() returns a constant to
	 * match.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof LinearGradientTransformation;
	}

	@Override
	public int hashCode() {
		return -901756137;
	}

	static {
		// The UTF-8 bytes of ID are computed once, when the class loads.
		Charset charset = Charset.forName("UTF-8");
		a_2.k(charset, "forName(\"UTF-8\")");
		byte[] bytes = ID.getBytes(charset);
		a_2.k(bytes, "(this as java.lang.String).getBytes(charset)");
		ID_BYTES = bytes;
	}

	public static final class Companion {
		public Companion(f_2 marker) {
		}

		public Companion() {
		}
	}
}
