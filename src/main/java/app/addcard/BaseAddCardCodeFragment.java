/*
 * Runs AddCardCodeFragmentInjector.inject on this fragment at most once. injected is set before
 * the call, so later calls return early even if that inject threw.
 */
package app.addcard;

/**
 * Hilt base for AddCardCodeFragment: HiltFragment's component handling, injecting through
 * AddCardCodeFragmentInjector.
 */
public abstract class BaseAddCardCodeFragment extends HiltFragment {
    public BaseAddCardCodeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((AddCardCodeFragmentInjector) generatedComponent()).inject((AddCardCodeFragment) this);
        }
    }
}
