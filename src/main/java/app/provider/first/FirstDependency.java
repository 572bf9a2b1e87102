package app.provider.first;

/**
 * Built by FirstProvider through its no-argument constructor.
 */
public final class FirstDependency {
}
