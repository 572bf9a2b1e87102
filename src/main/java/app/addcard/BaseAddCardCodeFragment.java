package app.addcard;

/**
 * Hilt base for AddCardCodeFragment: HiltFragment's component handling, injecting through
 * AddCardCodeFragmentVisitor.
 */
public abstract class BaseAddCardCodeFragment extends HiltFragment {
    public BaseAddCardCodeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((AddCardCodeFragmentVisitor) generatedComponent()).visit((AddCardCodeFragment) this);
        }
    }
}
