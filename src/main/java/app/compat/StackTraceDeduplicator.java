/*
 * Shortens stack traces by collapsing runs of frames that repeat right after each other.
 * Separately, the class reads and sets a card's background, radius and maximum elevation by
 * delegating to the given CardView. The two parts share no state, and the trace bookkeeping lives
 * in locals, so one instance can be reused.
 */
package app.compat;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

public class StackTraceDeduplicator {
    // Collapses runs of frames that repeat right after each other, keeping at most ten copies of a run
    public StackTraceElement[] a(StackTraceElement[] stackTrace) {
        // Maps a frame, by StackTraceElement equality, to the index where it last began a step.
        // Frames inside a skipped run are not recorded.
        HashMap lastIndices = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
        int trimmedCount = 0;
        // Counts copies of the current run emitted so far, the first included, which caps the kept
        // copies at ten.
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
                // Trace for A,B,A,B,A,B,C: the A at index 2 matches the run started at 0, with
                // length 2. That run is copied, and the loop jumps to 4, where it matches again.
                // All three copies stay because the count is below ten, and C resets the count.
                int runLength = index - previousIndex.intValue();
                if (repeatCount < 10) {
                    System.arraycopy(stackTrace, index, trimmed, trimmedCount, runLength);
                    trimmedCount += runLength;
                    repeatCount++;
                }
                // Skips the rest of the run whether it was copied or dropped; the loop increment
                // then lands on the frame after it.
                nextIndex = runLength - 1 + index;
            } else {
                trimmed[trimmedCount] = stackTrace[index];
                trimmedCount++;
                nextIndex = index;
                repeatCount = 1;
            }
            lastIndices.put(frame, Integer.valueOf(index));
        }
        StackTraceElement[] result = new StackTraceElement[trimmedCount];
        System.arraycopy(trimmed, 0, result, 0, trimmedCount);
        // If nothing was dropped, the input array itself is returned.
        return trimmedCount < stackTrace.length ? result : stackTrace;
    }

    public Drawable getDrawable(CardView cardViewDelegate) {
        return cardViewDelegate.getBackground();
    }

    public float getShadowSize(CardView cardViewDelegate) {
        return cardViewDelegate.getMaxCardElevation();
    }

    public float getRadius(CardView cardViewDelegate) {
        return cardViewDelegate.getRadius();
    }

    public void setShadowSize(CardView cardViewDelegate, float size) {
        cardViewDelegate.setMaxCardElevation(size);
    }

    public StackTraceDeduplicator() {}

    public StackTraceDeduplicator(int variant) {}
}
