/*
 * Gives a fresh SecondDependency on each get call; InstanceHolder keeps one shared provider.
 */
package app.provider.first;

public final class SecondProvider implements javax.inject.Provider {
    public static final class InstanceHolder {
        public static final SecondProvider INSTANCE = new SecondProvider();
    }

    @Override
    public final Object get() {
        return new SecondDependency();
    }
}
