/*
 * Generic interface whose get takes no argument and returns an R.
 */
package app.function;

public interface Supplier<R> {
    R get();
}
