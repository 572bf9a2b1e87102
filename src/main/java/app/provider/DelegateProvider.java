package app.provider;

/**
 * Throws IllegalStateException from get() until delegate is assigned.
 */
public final class DelegateProvider<T> implements e9.a_2<T> {
    public e9.a_2<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

}
