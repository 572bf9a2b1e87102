/*
 * Implemented by the generated Hilt component to fill an AddCardCodeFragment's injected fields.
 */
package app.addcard;

/**
 * Called at most once per fragment, from its Hilt base class's injectOnce.
 */
public interface AddCardCodeFragmentInjector {
    void inject(AddCardCodeFragment addCardCodeFragment);
}
