/*
 * Builds the login screen by inflating its layout, looking up each required child view and
 * wrapping them in a LoginBinding, throwing with the name of the first missing view if any lookup
 * fails. Once bound, it sets the content view before calling super.onCreate, subscribes two
 * observers to the UserViewModel, configures the email and password fields and attaches click
 * listeners to four text views. The view model comes from a ViewModelLazy built in the
 * constructor, whose two providers read the activity's store and default factory only when the
 * value is first requested. Values read from SessionPrefs then decide whether an error dialog
 * opens, whether the email field is prefilled and whether the register view is shown.
 */
package nl.ralrotia.loyalty.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;

import activities.ActivityClickListener;
import app.di.BaseActivity;

import app.addcard.ClickHandler;

import app.auth.FormValidator;
import app.auth.SessionPrefs;

import app.util.AppUtils;

import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.UiCallbackDispatcher;

import app.di.ActionClickListener;
import app.di.MessageDialog;

import app.databinding.LoginBinding;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.TextInputLayout;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class LoginActivity extends BaseActivity {

    public FormValidator validationService;
    /**
     * Read through getPersistenceService in onCreate, so it must be non-null by then, or reading
     * its error field throws a NullPointerException.
     */
    public SessionPrefs persistenceService;

    public LoginBinding binding;

    /**
     * The first getValue obtains the UserViewModel from this activity's ViewModelStore, and later
     * calls return that same instance.
     */
    public final Lazy<UserViewModel> viewModelLazy;

    public LoginActivity () {
        // The store and factory are passed as providers, so neither is read until the first
        // getValue, which happens in onCreate after the activity is attached.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserViewModel.class), new LoginStoreProvider(this), new LoginActivityFactoryProvider(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent, so the returned view is the layout's own root, which is later
        // cast to CoordinatorLayout.
        View view = this.getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // The id of the view being looked up, reported if it is missing
        int missingId = R.id.email;
        TextInputLayout emailLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.email);
        if (emailLayout != null) {
            // Each level sets missingId before its lookup, so the exception at the end names the
            // first absent view. For example, if email and greeting exist but login does not,
            // missingId is R.id.login when control falls through.
            missingId = R.id.greeting;
            TextView greetingView = (TextView) AppUtils.findChildViewById(view, R.id.greeting);
            if (greetingView != null) {
                missingId = R.id.login;
                TextView loginView = (TextView) AppUtils.findChildViewById(view, R.id.login);
                if (loginView != null) {
                    missingId = R.id.password;
                    TextInputLayout passwordLayout = (TextInputLayout) AppUtils.findChildViewById(view, R.id.password);
                    if (passwordLayout != null) {
                        missingId = R.id.privacyPolicy;
                        TextView privacyPolicyView = (TextView) AppUtils.findChildViewById(view, R.id.privacyPolicy);
                        if (privacyPolicyView != null) {
                            missingId = R.id.register;
                            TextView registerView = (TextView) AppUtils.findChildViewById(view, R.id.register);
                            if (registerView != null) {
                                missingId = R.id.resetPassword;
                                TextView resetPasswordView = (TextView) AppUtils.findChildViewById(view, R.id.resetPassword);
                                if (resetPasswordView != null) {
                                    missingId = R.id.saveAnywhere;
                                    TextView saveAnywhereView = (TextView) AppUtils.findChildViewById(view, R.id.saveAnywhere);
                                    if (saveAnywhereView != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // CoordinatorLayout.
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        binding = new LoginBinding(root, emailLayout, greetingView, loginView,
                                                passwordLayout, privacyPolicyView, registerView, resetPasswordView,
                                                saveAnywhereView);
                                        setContentView(root);
                                        super.onCreate(savedInstanceState);

                                        // Both observers are registered with this activity as the
                                        // lifecycle owner, and this first getViewModel call
                                        // creates the view model.
                                        getViewModel().userEvents.observe(this, new UiCallbackDispatcher(this, 11));
                                        getViewModel().errorMessages.observe(this, new CallbackDispatcher(this, 12));

                                        // The email variation of the text class gives a keyboard
                                        // suited to email addresses.
                                        binding.emailLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                        binding.emailLayout.getEditText().setHint(getString(R.string.email));
                                        binding.passwordLayout.setup();
                                        // The password variation masks the typed characters.
                                        binding.passwordLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                        binding.passwordLayout.getEditText().setHint(getString(R.string.password));

                                        binding.login.setOnClickListener(new ActionClickListener(this, binding, 3));
                                        binding.register.setOnClickListener(new ActivityClickListener(this, 1));
                                        binding.resetPassword.setOnClickListener(new ClickHandler(this, 4));
                                        binding.privacyPolicy.setOnClickListener(new ActivityClickListener(this, 2));

                                        // Show a stored error message once the screen opens
                                        String errorMessage = getPersistenceService().error;
                                        // An empty stored error skips the dialog, and the field
                                        // must not be null, since length() is called on it.
                                        if(errorMessage.length() > 0) {
                                            MessageDialog savedDialog = new MessageDialog(this);
                                            savedDialog.applyStyle(0);
                                            savedDialog.setMessage(errorMessage);
                                            savedDialog.setTitle("Error");
                                            savedDialog.setButtonListeners(new ActivityClickListener(this, 0));
                                            savedDialog.show();
                                        }
                                        String email = getPersistenceService().email;
                                        // An empty stored email leaves the field as inflated.
                                        if(email.length() > 0) {
                                            binding.emailLayout.getEditText().setText(email);
                                        }
                                        // The save_anywhere string is formatted with the
                                        // company_name string as its argument.
                                        binding.saveAnywhere.setText(getString(R.string.save_anywhere, getString(R.string.company_name)));
                                        binding.greeting.setText(getString(R.string.greeting));
                                        // When noSelfRegistration is true, GONE hides the register
                                        // view and also frees the space it took in the layout.
                                        binding.register.setVisibility(getPersistenceService().noSelfRegistration ? View.GONE : View.VISIBLE);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and getResourceName turns missingId into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Cast from the lazy value, and on its first call it creates the view model through the two
     * providers.
     */
    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModelLazy.getValue();
    }

    public final SessionPrefs getPersistenceService() {
        return persistenceService;
    }
}
