/*
 * Compares objects with their own compareTo, casting the first argument to Comparable; reversed()
 * returns the ReverseNaturalOrdering singleton rather than a new comparator.
 */
package app.ordering;

import org.jetbrains.annotations.NotNull;

import java.util.Comparator;

public final class NaturalOrdering implements Comparator {
    @NotNull
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((Comparable) o1).compareTo(o2);
    }

    public static final NaturalOrdering INSTANCE = new NaturalOrdering();
}
