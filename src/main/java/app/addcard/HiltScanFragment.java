/*
 * Runs ScanCardFragmentInjector.inject on this fragment at most once. injected is set before the
 * call, so later calls return early even if that inject threw.
 */
package app.addcard;

/**
 * Hilt base for ScanCardFragment: HiltFragment's component handling, injecting through
 * ScanCardFragmentInjector.
 */
public abstract class HiltScanFragment extends HiltFragment {
    public HiltScanFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ScanCardFragmentInjector) generatedComponent()).inject((ScanCardFragment) this);
        }
    }
}
