/*
 * Email-validation step. The recheck view runs ClickHandler kind 2, which starts
 * CheckEmailValidationTask on the UserViewModel. The resend view is wired to
 * DispatchingClickListener kind 2. The view model's emailValidated and userEvents streams are
 * observed for the life of the view. The UserViewModel is built lazily with the host activity's
 * default factory.
 */
package app.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import app.auth.SessionPrefs;
import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.util.AppUtils;

public final class EmailValidateFragment extends BaseEmailValidateFragment {
    /**
     * Must be assigned before getPersistenceService is called, or the getter throws.
     */
    public SessionPrefs persistenceService;
    /**
     * Resolved on the first getViewModel call; clicks and observers set up in onViewCreated
     * trigger that first resolution.
     */
    public final Lazy viewModel;

    public EmailValidateFragment() {
        super(R.layout.fragment_email_validate);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    }

    public final SessionPrefs getPersistenceService() {
        SessionPrefs sessionPrefs = this.persistenceService;
        if (sessionPrefs != null) {
            return sessionPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("persistenceService");
        throw null;
    }

    public final UserViewModel getViewModel() {
        return (UserViewModel) this.viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId tracks the view being looked up, so the exception names recheck or resend,
        // whichever is missing first.
        int missingId = R.id.recheck;
        TextView recheck = (TextView) AppUtils.findChildViewById(view, R.id.recheck);
        if (recheck != null) {
            missingId = R.id.resend;
            TextView resend = (TextView) AppUtils.findChildViewById(view, R.id.resend);
            if (resend != null) {
                resend.setOnClickListener(new DispatchingClickListener(this, 2));
                recheck.setOnClickListener(new ClickHandler(this, 2));
                // Both observers use the view lifecycle owner, so they stop when the view is
                // destroyed and are added again when it is recreated.
                getViewModel().emailValidated.observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 10));
                getViewModel().userEvents.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 11));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
