package app.data.shop;

/**
 * Immutable holder; values are kept as given, with no checks.
 */
public final class ColumnSpec {
    public final String name;
    public final boolean ascending;
    public final int position;

    public ColumnSpec(String name, boolean ascending, int position) {
        this.name = name;
        this.ascending = ascending;
        this.position = position;
    }
}
