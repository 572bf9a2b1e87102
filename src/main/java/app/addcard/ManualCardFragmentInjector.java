/*
 * Injection entry that HiltFragment.injectOnce calls with itself as ManualCardFragment.
 */
package app.addcard;

public interface ManualCardFragmentInjector {
    void inject(ManualCardFragment fragment);
}
