/*
 * Question screen with two answer views, no and yes, plus a progress view. onViewCreated binds
 * them, sets a click listener on each answer, and observes the view model's event and errorMessage
 * streams for the view's lifetime. The CardViewModel comes lazily from the activity's
 * ViewModelStore, so it is shared with any fragment of that activity that requests it the same
 * way.
 */
package app.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.auth.SessionPrefs;
import app.events.BindingCallback;
import app.loyalty.ui.UiCallbackDispatcher;
import app.util.AppUtils;
import app.views.QuestionCardBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;
import nl.ralrotia.loyalty.ui.OneTimeEvent;

public final class QuestionCardFragment extends HiltQuestionFragment {
    public SessionPrefs persistenceService;

    /**
     * Stays unresolved until getViewModel is first called, which happens in onViewCreated once all
     * three views are found.
     */
    public final Lazy viewModelLazy;

    public QuestionCardFragment() {
        super(R.layout.fragment_question_card);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CardViewModel.class),
                new QuestionViewModelStoreProvider(this),
                new QuestionViewModelFactoryProvider(this)
        );
    }

    public final CardViewModel getViewModel() {
        // The first call creates or fetches the view model through the providers; every later call
        // returns that same instance.
        return (CardViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId tracks the ID being looked up, so the final exception names the first view that was
        // not found.
        int missingId = R.id.no;
        TextView no = (TextView) AppUtils.findChildViewById(view, R.id.no);
        if (no != null) {
            missingId = R.id.progress;
            FrameLayout progress = (FrameLayout) AppUtils.findChildViewById(view, R.id.progress);
            if (progress != null) {
                missingId = R.id.yes;
                TextView yes = (TextView) AppUtils.findChildViewById(view, R.id.yes);
                if (yes != null) {
                    // The root is cast to FrameLayout. The binding stays local and reaches only
                    // the event callback, not a field.
                    QuestionCardBinding binding = new QuestionCardBinding((FrameLayout) view, no, progress, yes);
                    yes.setOnClickListener(new ClickHandler(this, 1));
                    no.setOnClickListener(new DispatchingClickListener(this, 1));
                    OneTimeEvent oneTimeEvent = getViewModel().event;
                    LifecycleOwner owner = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
                    // Uses the view's lifecycle owner, so the event observer is tied to the view
                    // and not to the whole fragment.
                    oneTimeEvent.observe(owner, new BindingCallback(binding, this, 3));
                    // errorMessage is passed to a dispatcher as well, alongside the event stream observed
                    // above.
                    getViewModel().errorMessage.observe(getViewLifecycleOwner(),
                            new UiCallbackDispatcher(this, 7));
                    return;
                }
            }
        }

        // getResourceName gives the missing view's full resource name for the message.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
