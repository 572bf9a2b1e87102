/*
 * Draws a filled speech bubble whose outline is rebuilt as a Path each time the drawable's bounds
 * change, then filled with a single Paint on each draw. The corner and arrow sizes come from
 * dimension resources read once through the application instance. The arrow's distance from the
 * right edge comes from the constructor. Until bounds are set, the path is empty and draw paints
 * nothing.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.App;

/** Rounded speech bubble with an arrow on its top edge, offset from the right side. */
public final class SpeechBubbleDrawable extends Drawable {
    /**
     * Distance in pixels from the right edge to the arrow's right base point.
     */
    public final int arrowInset;
    public int arrowHeight;
    public final int arrowWidth;
    public final int cornerRadius;
    public final Paint paint;
    public final Path path;

    public SpeechBubbleDrawable(int arrowInset) {
        this.arrowInset = arrowInset;
        Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(Color.parseColor("#D6E4FF"));
        this.paint = bubblePaint;
        this.path = new Path();
        this.cornerRadius = App.getInstance().getResources().getDimensionPixelSize(R.dimen.bubble_round_radius);
        int arrowHeight = App.getInstance().getResources().getDimensionPixelSize(R.dimen.bubble_arrow_height);
        this.arrowHeight = arrowHeight;
        // Making the width twice the height gives an arrow whose sides slope at 45 degrees.
        this.arrowWidth = arrowHeight * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public int getOpacity() {
        // The rounded corners and the area beside the arrow leave pixels uncovered.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.path.reset();
        RectF rectF = new RectF(rect);
        // The bubble body starts arrowHeight below the top so the arrow fits above it. Example:
        // with right 300, arrowInset 40 and arrowHeight 10, the base runs from x 260 to x 240 and
        // the apex sits at x 250 on the top edge.
        this.path.moveTo(rectF.right - ((float) Math.min(this.arrowInset, this.cornerRadius)), rectF.top + ((float) this.arrowHeight));
        this.path.lineTo(rectF.right - ((float) this.arrowInset), rectF.top + ((float) this.arrowHeight));
        this.path.lineTo((rectF.right - ((float) (this.arrowWidth / 2))) - ((float) this.arrowInset), rectF.top);
        this.path.lineTo((rectF.right - ((float) this.arrowWidth)) - ((float) this.arrowInset), rectF.top + ((float) this.arrowHeight));
        this.path.lineTo(((float) this.cornerRadius) + rectF.left, rectF.top + ((float) this.arrowHeight));
        // Each corner oval is a square cornerRadius wide, so the drawn curve has half that radius;
        // arcTo also adds a straight line from the current point to the start of the arc.
        this.path.arcTo(new RectF((rectF.right - ((float) this.cornerRadius)) + 0.0f, rectF.top + ((float) this.arrowHeight), rectF.right + 0.0f, rectF.top + ((float) this.arrowHeight) + ((float) this.cornerRadius)), 270.0f, 90.0f);
        this.path.lineTo(rectF.right, rectF.bottom - ((float) this.cornerRadius));
        // The corners continue clockwise: bottom-right from 0 degrees, then bottom-left from 90
        // and top-left from 180, each sweeping 90 degrees.
        this.path.arcTo(new RectF((rectF.right - ((float) this.cornerRadius)) + 0.0f, (rectF.bottom - ((float) this.cornerRadius)) + 0.0f, rectF.right + 0.0f, rectF.bottom + 0.0f), 0.0f, 90.0f);
        this.path.lineTo(rectF.left + ((float) this.cornerRadius), rectF.bottom);
        this.path.arcTo(new RectF(rectF.left + 0.0f, (rectF.bottom - ((float) this.cornerRadius)) + 0.0f, rectF.left + 0.0f + ((float) this.cornerRadius), rectF.bottom + 0.0f), 90.0f, 90.0f);
        this.path.lineTo(rectF.left, rectF.top + ((float) this.arrowHeight) + ((float) this.cornerRadius));
        this.path.arcTo(new RectF(rectF.left + 0.0f, rectF.top + ((float) this.arrowHeight) + 0.0f, rectF.left + 0.0f + ((float) this.cornerRadius), rectF.top + ((float) this.arrowHeight) + ((float) this.cornerRadius)), 180.0f, 90.0f);
        // Closing the path joins the top-left arc back to the starting point on the body's top
        // edge.
        this.path.close();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter change the shared paint, so they take effect on the next draw.
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
