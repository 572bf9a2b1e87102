/*
 * Builds the reset-password screen by inflating its layout, looking up the app bar, the collapsing
 * layout, the email field and the send view, and binding them, throwing with the first missing
 * view's name if any lookup fails. After binding it sets the content view, calls super.onCreate,
 * installs the toolbar as the support action bar and wraps it in a PointsToolbar with a style and
 * title. It then sets up the email input, attaches the send listener and observes outcomeEvents on
 * a UserViewModel created lazily from the activity's store and default factory. If the dialog
 * field holds a dialog when the activity is destroyed, it is dismissed and cleared.
 */
package nl.ralrotia.loyalty.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;

import app.di.BaseActivity;

import app.auth.FormValidator;

import app.util.AppUtils;

import app.loyalty.ui.UiCallbackDispatcher;

import com.google.android.material.appbar.AppBarLayout;

import app.di.ActionClickListener;
import app.di.MessageDialog;
import app.di.PointsToolbar;

import app.databinding.ResetPasswordBinding;
import app.databinding.ToolbarBinding;

import java.util.Objects;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.TextInputLayout;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ResetPasswordActivity extends BaseActivity {

    public FormValidator validationService;

    public ResetPasswordBinding binding;

    /**
     * Read only in onDestroy, where it is dismissed if set.
     */
    public MessageDialog dialog;

    public final Lazy<UserViewModel> viewModelLazy;

    public ResetPasswordActivity() {
        // The providers delay reading the store and factory until the first getValue in onCreate.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class), new ResetPasswordStoreProvider(this), new ResetPasswordFactoryProvider(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = this.getLayoutInflater().inflate(R.layout.activity_reset_password, null, false);
        // The id of the view being looked up, reported if it is missing
        int missingId = R.id.appBarLayout;
        AppBarLayout appBar = (AppBarLayout) AppUtils.findChildViewById(view, R.id.appBarLayout);
        if (appBar != null) {
            missingId = R.id.collapsingLayout;
            View collapsingLayout = AppUtils.findChildViewById(view, R.id.collapsingLayout);
            if (collapsingLayout != null) {
                // The toolbar binding is built from the collapsing layout view, so the toolbar is
                // looked up inside that view.
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(collapsingLayout);
                missingId = R.id.email;
                TextInputLayout emailLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.email);
                if (emailLayout != null) {
                    missingId = R.id.send;
                    TextView sendView = (TextView) AppUtils.findChildViewById(view, R.id.send);
                    if (sendView != null) {
                        // Throws ClassCastException if the layout's root is not a
                        // CoordinatorLayout.
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        binding = new ResetPasswordBinding(root, appBar, toolbarBinding, emailLayout, sendView);
                        setContentView(root);
                        super.onCreate(savedInstanceState);
                        // Runs after super.onCreate. getSupportActionBar() must not return null, because
                        // requireNonNull throws rather than passing null on.
                        setSupportActionBar(binding.toolbarBinding.toolbar);
                        PointsToolbar pointsToolbar = new PointsToolbar(binding.appBarLayout, Objects.requireNonNull(this.getSupportActionBar()));
                        pointsToolbar.setStyle(2);
                        pointsToolbar.setTitle(this.getString(R.string.forgot_password));
                        // The email variation of the text class gives a keyboard suited to email
                        // addresses.
                        binding.emailLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        binding.emailLayout.getEditText().setHint(this.getString(R.string.email));

                        // The send listener receives the binding as well as the activity.
                        binding.send.setOnClickListener(new ActionClickListener(this, binding, 5));
                        ((UserViewModel) this.viewModelLazy.getValue()).outcomeEvents.observe(this, new UiCallbackDispatcher(this, 13));
                        return;
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and getResourceName turns missingId into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copying to a local before the null check, and clearing the field after dismissing, drops
        // the activity's reference to the dialog.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
    }

}
