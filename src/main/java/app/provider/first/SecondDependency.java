package app.provider.first;

/**
 * Built by SecondProvider through its no-argument constructor.
 */
public final class SecondDependency {
}
