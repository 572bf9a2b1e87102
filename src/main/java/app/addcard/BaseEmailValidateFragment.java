/*
 * Runs EmailValidateFragmentInjector.inject on this fragment at most once. injected is set before
 * the call, so later calls return early even if that inject threw.
 */
package app.addcard;

/**
 * Hilt base for EmailValidateFragment: HiltFragment's component handling, injecting through
 * EmailValidateFragmentInjector.
 */
public abstract class BaseEmailValidateFragment extends HiltFragment {
    public BaseEmailValidateFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((EmailValidateFragmentInjector) generatedComponent()).inject((EmailValidateFragment) this);
        }
    }
}
