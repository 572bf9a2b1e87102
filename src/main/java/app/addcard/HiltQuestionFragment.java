/*
 * Runs QuestionCardFragmentInjector.inject on this fragment at most once. injected is set before
 * the call, so later calls return early even if that inject threw.
 */
package app.addcard;

/**
 * Hilt base for QuestionCardFragment: HiltFragment's component handling, injecting through
 * QuestionCardFragmentInjector.
 */
public abstract class HiltQuestionFragment extends HiltFragment {
    public HiltQuestionFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((QuestionCardFragmentInjector) generatedComponent()).inject((QuestionCardFragment) this);
        }
    }
}
