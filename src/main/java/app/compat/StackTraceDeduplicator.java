package app.compat;

import androidx.cardview.widget.CardView$a;

import java.util.HashMap;

import app.compat.b_2;
import app.compat.c_2;
import app.compat.d_2;
import app.compat.e_2;

public class StackTraceDeduplicator implements c_2, u5.b_2 {
    // Collapses runs of frames that repeat right after each other, keeping at most ten copies of a run
    @Override
    public StackTraceElement[] a(StackTraceElement[] stackTrace) {
        HashMap lastIndices = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
        int trimmedCount = 0;
        int repeatCount = 1;
        int nextIndex;
        for (int index = 0; index < stackTrace.length; index = nextIndex + 1) {
            StackTraceElement frame = stackTrace[index];
            boolean repeating = false;
            Integer previousIndex = (Integer) lastIndices.get(frame);
            if (previousIndex != null) {
                int start = previousIndex.intValue();
                int distance = index - start;
                // The frames since the last occurrence repeat only if the same run follows in full
                if (index + distance <= stackTrace.length) {
                    repeating = true;
                    for (int offset = 0; offset < distance; offset++) {
                        if (!stackTrace[start + offset].equals(stackTrace[index + offset])) {
                            repeating = false;
                            break;
                        }
                    }
                }
            }
            if (repeating) {
                int runLength = index - previousIndex.intValue();
                // The first copy of a run comes through the else branch, so this admits copies two
                // to ten. With 12 copies of a two-frame run, 20 frames are kept and 4 dropped.
                if (repeatCount < 10) {
                    System.arraycopy(stackTrace, index, trimmed, trimmedCount, runLength);
                    trimmedCount += runLength;
                    repeatCount++;
                }
                // Skips the rest of the run; the loop's +1 then lands on the frame right after it.
                nextIndex = runLength - 1 + index;
            } else {
                trimmed[trimmedCount] = stackTrace[index];
                trimmedCount++;
                nextIndex = index;
                // Any single non-repeating frame restarts the copy count for the next run.
                repeatCount = 1;
            }
            // After a skipped run this stores the index of the run's start, not its end.
            lastIndices.put(frame, Integer.valueOf(index));
        }
        StackTraceElement[] result = new StackTraceElement[trimmedCount];
        System.arraycopy(trimmed, 0, result, 0, trimmedCount);
        // Returns the same array instance when nothing was dropped, which includes an empty trace.
        return trimmedCount < stackTrace.length ? result : stackTrace;
    }

    public d_2 getDrawable(b_2 cardViewDelegate) {
        return (d_2) ((CardView$a) cardViewDelegate).a;
    }

    public float getShadowSize(b_2 cardViewDelegate) {
        return getDrawable(cardViewDelegate).e;
    }

    public float getRadius(b_2 cardViewDelegate) {
        return getDrawable(cardViewDelegate).a;
    }

    public void setShadowSize(b_2 cardViewDelegate, float size) {
        d_2 drawable = getDrawable(cardViewDelegate);
        CardView$a delegate = (CardView$a) cardViewDelegate;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean cornerInset = delegate.a();
        // The drawable is rebuilt and invalidated only when the size or one of the padding flags
        // actually changed.
        if (size != drawable.e || drawable.f != useCompatPadding || drawable.g != cornerInset) {
            drawable.e = size;
            drawable.f = useCompatPadding;
            drawable.g = cornerInset;
            drawable.c(null);
            drawable.invalidateSelf();
        }
        // Without compat padding the card has no inset at all, whatever the shadow size.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
            return;
        }
        float shadowSize = getDrawable(cardViewDelegate).e;
        float radius = getDrawable(cardViewDelegate).a;
        // Rounded up so a fractional inset is never cut short; the horizontal value is used for
        // both left and right.
        int horizontalPadding = (int) Math.ceil(e_2.a(shadowSize, radius, delegate.a()));
        int verticalPadding = (int) Math.ceil(e_2.b(shadowSize, radius, delegate.a()));
        delegate.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public StackTraceDeduplicator() {}

    public StackTraceDeduplicator(int variant) {}
}
