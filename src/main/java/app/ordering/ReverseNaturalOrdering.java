/*
 * Orders objects against their natural order by calling compareTo on the second argument with the
 * first; reversed() returns NaturalOrdering.INSTANCE, so reversing twice gets back there.
 */
package app.ordering;

import org.jetbrains.annotations.NotNull;

import java.util.Comparator;

public final class ReverseNaturalOrdering implements Comparator {
    @NotNull
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((Comparable) o2).compareTo(o1);
    }

    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();
}
