/*
 * Manual entry form for adding a card. The layout comes from the HiltFragment constructor,
 * onViewCreated binds five views by ID, and the number and code fields are limited to one line.
 * The CardViewModel is taken lazily from the activity's ViewModelStore, so it is the same instance
 * that the scan and question fragments obtain through their own activity-store providers in that
 * activity. Its event stream is observed for the view's lifetime, and the card link gets a click
 * listener.
 */
package app.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.auth.FormValidator;
import app.loyalty.ui.CallbackDispatcher;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;
import nl.ralrotia.loyalty.ui.OneTimeEvent;
import nl.ralrotia.loyalty.ui.TextInputLayout;
import app.util.AppUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ManualCardFragment extends HiltFragment {
    public FormValidator validationService;

    public ManualCardBinding binding;

    /**
     * Resolved on the first getValue call, when the store and factory providers run, so the
     * fragment must be attached by then.
     */
    public final Lazy viewModelLazy;

    public ManualCardFragment() {
        super(R.layout.fragment_manual);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CardViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this)
        );
    }

    /**
     * The lazy view model itself (the manual form's click listener reads its value).
     */
    public final Lazy getViewModel() {
        return this.viewModelLazy;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always holds the ID currently being looked up, so the exception at the bottom names
        // exactly the view that was missing.
        int missingId = R.id.cardLink;
        TextView cardLink = (TextView) AppUtils.findChildViewById(view, R.id.cardLink);
        if (cardLink != null) {
            missingId = R.id.code;
            TextInputLayout code = (TextInputLayout) AppUtils.findChildViewById(view, R.id.code);
            if (code != null) {
                missingId = R.id.firstNameLabel;
                TextView firstNameLabel = (TextView) AppUtils.findChildViewById(view, R.id.firstNameLabel);
                if (firstNameLabel != null) {
                    missingId = R.id.number;
                    TextInputLayout number = (TextInputLayout) AppUtils.findChildViewById(view, R.id.number);
                    if (number != null) {
                        missingId = R.id.progress;
                        FrameLayout progress = (FrameLayout) AppUtils.findChildViewById(view, R.id.progress);
                        if (progress != null) {
                            // The root view is cast to LinearLayout, so a layout with a different
                            // root type throws ClassCastException here.
                            this.binding = new ManualCardBinding((LinearLayout) view, cardLink, code, firstNameLabel, number, progress);
                            EditText numberEditText = number.getEditText();
                            // Throws if the number TextInputLayout holds no EditText.
                            Intrinsics.checkNotNull(numberEditText);
                            // Limits the number input to one line.
                            numberEditText.setSingleLine();
                            ManualCardBinding codeBinding = binding;
                            if (codeBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            EditText codeEditText = codeBinding.code.getEditText();
                            // Same rule for the code field: a missing EditText throws before any
                            // listener is set.
                            Intrinsics.checkNotNull(codeEditText);
                            codeEditText.setSingleLine();
                            ManualCardBinding linkBinding = binding;
                            if (linkBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            linkBinding.cardLink.setOnClickListener(new DispatchingClickListener(this, 0));
                            // Reading the lazy here creates the shared view model or fetches the
                            // existing one.
                            OneTimeEvent oneTimeEvent = ((CardViewModel) viewModelLazy.getValue()).event;
                            LifecycleOwner owner = getViewLifecycleOwner();
                            Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
                            // Bound to the view's lifecycle owner instead of the fragment, so the
                            // observer follows the view, which can be destroyed and recreated
                            // while the fragment lives.
                            oneTimeEvent.observe(owner, new CallbackDispatcher(this, 10));
                            return;
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null; getResourceName turns the ID into its
        // package:type/name form for the message.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
