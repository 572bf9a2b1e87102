/*
 * Generic one-argument function interface returning a result of type R.
 */
package app.function;

public interface Function<P1, R> {
    R apply(P1 param1);
}
