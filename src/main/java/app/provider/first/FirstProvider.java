/*
 * Gives a fresh FirstDependency on each get call; InstanceHolder keeps one shared provider.
 */
package app.provider.first;

public final class FirstProvider implements javax.inject.Provider {
    public static final class InstanceHolder {
        public static final FirstProvider INSTANCE = new FirstProvider();
    }

    @Override
    public final Object get() {
        return new FirstDependency();
    }
}
