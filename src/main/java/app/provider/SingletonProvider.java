/*
 * Provider wrapper that caches the first result the wrapped provider returns and hands it out on
 * every later get, using double-checked locking.
 */
package app.provider;

public final class SingletonProvider<T> implements javax.inject.Provider<T> {
    /**
     * A unique sentinel marks the unset state, so a null result can still be cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public SingletonProvider(javax.inject.Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // a recursive call may already have stored a different instance
                    checkSameInstance(instance, result);
                    instance = result;
                    // Dropping the provider after the first result lets whatever it holds be
                    // released.
                    provider = null;
                }
            }
        }
        //noinspection unchecked
        return (T) result;
    }

    public static Object checkSameInstance(Object first, Object second) {
        // Passes when first is the sentinel or the very object in second; e.g. a recursive get
        // that stored A, followed by A again, is accepted.
        if (first != UNINITIALIZED && first != second) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + first + " & " + second + ". This is likely due "
                    + "to a circular dependency.");
        }
        return second;
    }
}
