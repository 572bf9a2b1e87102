/*
 * Holds two non-null ends, sorted once at construction with the given comparator, or with their
 * natural order when that comparator is null. Equality and the hash look only at the two ends. The
 * hash and the text form are computed on first use and cached in transient fields.
 */
package app.range;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Range of objects representing interval by two ends.
 *
 * @param <T> comparable object type.
 */
public final class Range<T> implements Serializable {
    public enum NaturalOrder implements Comparator {

        INSTANCE;

        @Override
        public int compare(@NotNull Object o1, @NotNull Object o2) {
            return ((Comparable) o1).compareTo(o2);
        }
    }

    @NotNull
    public final Comparator<T> comparator;
    @NotNull
    public final T lower;
    @NotNull
    public final T upper;
    @Nullable
    public transient String stringCache;
    public transient int hashCodeCache;

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else {
            // Two ranges are equal when both ends are equal by equals, even if their comparators
            // differ.
            return other != null && other.getClass() == Range.class ? this.lower.equals(((Range) other).lower) && this.upper.equals(((Range) other).upper) : false;
        }
    }

    @Override
    public int hashCode() {
        int tmp = this.hashCodeCache;
        // Zero marks an empty cache, so a range whose hash really is zero computes it again on
        // each call; deserialized ranges also start at zero.
        if (tmp == 0) {
            int classHash = (Range.class.hashCode() + 629) * 37;
            int lowerHash = (this.lower.hashCode() + classHash) * 37;
            tmp = this.upper.hashCode() + lowerHash;
            this.hashCodeCache = tmp;
        }

        return tmp;
    }

    @NotNull
    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = new StringBuilder("[").append(this.lower).append("..").append(this.upper).append("]").toString();
        }

        return this.stringCache;
    }

    public Range(@NotNull T element1, @NotNull T element2, Comparator<T> comparator) {
        if (element1 == null || element2 == null) {
            throw new IllegalArgumentException("Elements in a range must not be null: element1=" + element1 + ", element2=" + element2);
        }

        this.comparator = (Comparator)(comparator != null ? comparator : (Comparator)(Range.NaturalOrder.INSTANCE));
        // Below 1 means at most 0, so equal ends keep their given order; for example (7, 3) with
        // natural order compares positive, giving lower 3 and upper 7.
        if (this.comparator.compare(element1, element2) < 1) {
            this.lower = element1;
            this.upper = element2;
        } else {
            this.lower = element2;
            this.upper = element1;
        }

    }

}
