/*
 * Provider that forwards get to a delegate assigned later, throwing IllegalStateException while
 * none is set.
 */
package app.provider;

public final class DelegateProvider<T> implements javax.inject.Provider<T> {
    public javax.inject.Provider<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

}
