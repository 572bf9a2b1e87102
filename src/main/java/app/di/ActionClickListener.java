/*
 * Routes one Android click to one of several handlers, chosen by an int fixed at construction,
 * using two captured objects that each branch casts to the types it needs. The branches save
 * project settings and reopen login, forward or answer a dialog click and dismiss it, forward a
 * list row or reward click, check the login or reset-password email form, collect a donation, or
 * validate the registration form. The registration branch checks each customer field the cached
 * style response enables, one after another, then password and confirmation. It keeps a running
 * pass flag and the first failing view, so a failed form scrolls to that view instead of
 * submitting. The network-backed branches end by handing a job or coroutine to the user view
 * model, and nothing is launched while validation fails.
 */
package app.di;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.Calendar;
import java.util.Iterator;
import java.util.NoSuchElementException;

import androidx.core.view.ViewGroupKt;

import app.auth.FormValidator;
import app.auth.Reward;
import app.auth.SessionPrefs;
import app.auth.ValidationResult;
import app.databinding.RegisterBinding;
import app.databinding.FragmentBinding;
import app.databinding.LoginBinding;
import app.databinding.ResetPasswordBinding;
import app.forms.ResetPasswordForm;
import app.ui.ClickableViewHolder;
import app.ui.TransactionAdapter;
import app.viewmodel.coroutines.DonateTask;
import app.viewmodel.coroutines.LoginCoroutine;
import app.viewmodel.coroutines.RegisterUserJob;
import app.viewmodel.coroutines.ResetPasswordJob;
import app.callback.ConfirmCallback;
import layouts.ChangeProjectSettingsBinding;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.BaseUrlInterceptor;
import nl.ralrotia.loyalty.api.ConnectorResponseRow;
import nl.ralrotia.loyalty.api.MiscelaneousKt;
import nl.ralrotia.loyalty.api.StyleCustomerFields;
import nl.ralrotia.loyalty.api.StyleResponse;
import nl.ralrotia.loyalty.ui.ChangeProjectSettingsActivity;
import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;
import nl.ralrotia.loyalty.ui.main.DonateFragment;
import nl.ralrotia.loyalty.ui.main.DonationData;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;
import okhttp3.HttpUrl;

/**
 * One listener type serves many click sites, so each new site gets a kind number and matching
 * target and extra objects rather than its own class.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 7 each have a case, and any other value falls to the
     * reward branch.
     */
    public final int kind;
    /**
     * Owner of the clicked action; its real type depends on kind and is only checked by the cast
     * inside the branch, so a wrong pairing fails at click time with a ClassCastException.
     */
    public final Object target;
    /**
     * Second captured object, a binding, dialog, row or reward depending on kind, cast the same
     * way as target.
     */
    public final Object extra;

    /**
     * Parameters come as target, extra, kind, unlike the field order; nothing is checked here, so
     * a kind that does not match the objects only fails when the view is clicked.
     */
    public ActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Runs on the UI thread for every click; each branch returns on its own, and the clicked view
     * is only passed on by kind 1.
     */
    @Override
    public final void onClick(View v) {
        // kind selects which captured click handler runs
        switch (kind) {
            // Saves the typed variant and URL into the session prefs, points the host interceptor
            // at the variant's base URL, clears the chosen shop, then opens login.
            case 0: {
                ChangeProjectSettingsActivity activity = (ChangeProjectSettingsActivity) target;
                ChangeProjectSettingsBinding binding = (ChangeProjectSettingsBinding) extra;
                SessionPrefs sessionPrefs = activity.getSessionPrefs();
                String variant = binding.variantLayout.getEditText().getText().toString();
                sessionPrefs.projectVariant = variant;
                // commit() writes synchronously, so the variant is already persisted when the host
                // is derived and when the login screen starts.
                sessionPrefs.prefs.edit().putString("project_variant", variant).commit();
                SessionPrefs sessionPrefs2 = activity.getSessionPrefs();
                // The typed URL is stored but does not feed the host change below, which comes
                // from the variant only.
                String url = binding.urlLayout.getEditText().getText().toString();
                sessionPrefs2.projectUrl = url;
                sessionPrefs2.prefs.edit().putString("project_url", url).commit();
                BaseUrlInterceptor baseUrlInterceptor = activity.baseUrlInterceptor;
                // The host is taken from baseUrl applied to the variant just saved; HttpUrl.get
                // throws IllegalArgumentException when that string is not a well-formed http or
                // https URL, which would abort before the shop is cleared.
                String normalised = MiscelaneousKt.baseUrl(activity.getSessionPrefs().projectVariant);
                // Only the host part is handed to the interceptor; scheme, port and path of the
                // derived URL are dropped here.
                baseUrlInterceptor.setHost(HttpUrl.get(normalised).host());
                SessionPrefs sessionPrefs3 = activity.getSessionPrefs();
                // The selected shop is reset both in memory and in storage; putString with a null
                // value acts like remove on a SharedPreferences editor.
                sessionPrefs3.currentShopGuid = null;
                sessionPrefs3.prefs.edit().putString("current_shop_guid", null).commit();
                // This activity is not finished here, so it stays on the back stack under the
                // login screen.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            // Forwards the click, with the same view, to the wrapped listener and only then closes
            // the dialog, so the listener still runs while the dialog is showing.
            case 1: {
                View.OnClickListener listener = (View.OnClickListener) target;
                // extra must be a MessageDialog; it is only used through the Dialog type for
                // dismiss.
                Dialog dialog = (MessageDialog) extra;
                listener.onClick(v);
                dialog.dismiss();
                return;
            }
            // Answers the callback with false, then dismisses; this branch never reports true.
            case 2: {
                ConfirmCallback callback = (ConfirmCallback) target;
                Dialog dialog = (MessageDialog) extra;
                callback.onResult(false);
                dialog.dismiss();
                return;
            }
            // Checks email format and that a password is present, showing both messages before
            // deciding, so a bad email does not hide a missing password.
            case 3: {
                LoginActivity activity = (LoginActivity) target;
                LoginBinding binding = (LoginBinding) extra;
                FormValidator emailValidator = activity.validationService;
                // Each result's message is written straight onto its layout, whatever the check
                // decided.
                ValidationResult emailResult = emailValidator.checkEmail(binding.emailLayout.getEditText().getText().toString(), activity.getResources());
                binding.emailLayout.setError(emailResult.message);
                boolean isEmailValid = emailResult.valid;
                FormValidator passwordValidator = activity.validationService;
                ValidationResult passwordResult = passwordValidator.checkRequired(binding.passwordLayout.getEditText().getText().toString(), activity.getResources());
                binding.passwordLayout.setError(passwordResult.message);
                // Both checks must pass; only then is the loading dialog shown and the login
                // started.
                if (isEmailValid && passwordResult.valid) {
                    activity.showLoadingDialog();
                    UserViewModel viewModel = activity.getViewModel();
                    // The field texts are read again here rather than reused from the checks; the
                    // third argument is passed as given.
                    AuthRequest authRequest = new AuthRequest(binding.emailLayout.getEditText().getText().toString(), binding.passwordLayout.getEditText().getText().toString(), 1);
                    // The view model runs the coroutine; this listener does not wait for it or
                    // dismiss the loading dialog.
                    viewModel.launchExceptional(new LoginCoroutine(viewModel, authRequest, null));
                    return;
                }
                return;
            }
            // Validates the registration form; an optional field is checked only when the cached
            // style response lists it, so with no cached style only password and confirmation are
            // checked.
            case 4: {
                RegisterActivity activity = (RegisterActivity) target;
                RegisterBinding binding = (RegisterBinding) extra;

                // The cache is read afresh before each field, so every block tests the style value
                // current at that moment.
                StyleResponse companyStyle = activity.getViewModel().responsesCache.getValue();

                // Holds the first failing view in check order, such as company before first name
                // before password, so later failures never replace it.
                View firstError = null;
                // Starts true and is ANDed with each result; one failure anywhere keeps it false
                // for the rest of the click.
                boolean complete = true;
                // A null style counts as the field being off; company gets only the required
                // check, with no format step.
                if (companyStyle != null ? companyStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_COMPANY) : false) {
                    FormValidator validator = activity.getValidationService();
                    String companyInput = binding.companyLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();

                    ValidationResult result = validator.checkRequired(companyInput, resources);
                    binding.companyLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        firstError = binding.companyLayout;
                    }
                }

                StyleResponse firstNameStyle = activity.getViewModel().responsesCache.getValue();
                if (firstNameStyle != null ? firstNameStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_FIRSTNAME) : false) {
                    FormValidator validator = activity.getValidationService();
                    String firstNameInput = binding.firstNameLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(firstNameInput, resources);
                    binding.firstNameLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.firstNameLayout;
                        }
                    }
                    // The format check only runs when the required check left an empty error, so a
                    // blank name shows just the required message; a filled name can then get the
                    // format message instead.
                    if (binding.firstNameLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String firstNameFormatInput = binding.firstNameLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(firstNameFormatInput, formatResources);
                        // The format result replaces the error text written by the required check
                        // a few lines up.
                        binding.firstNameLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.firstNameLayout;
                            }
                        }
                    }
                }

                StyleResponse lastNameStyle = activity.getViewModel().responsesCache.getValue();
                // Last name uses the same required-then-format steps as first name, on its own
                // layout.
                if (lastNameStyle != null ? lastNameStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_LASTNAME) : false) {
                    FormValidator validator = activity.getValidationService();
                    String lastNameInput = binding.lastNameLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(lastNameInput, resources);
                    binding.lastNameLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.lastNameLayout;
                        }
                    }
                    if (binding.lastNameLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String lastNameFormatInput = binding.lastNameLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(lastNameFormatInput, formatResources);
                        binding.lastNameLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.lastNameLayout;
                            }
                        }
                    }
                }

                StyleResponse address1Style = activity.getViewModel().responsesCache.getValue();
                if ((address1Style != null ? address1Style.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_ADDRESS_1) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String address1Input = binding.address1Layout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(address1Input, resources);
                    binding.address1Layout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.address1Layout;
                        }
                    }
                    if (binding.address1Layout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String address1FormatInput = binding.address1Layout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(address1FormatInput, formatResources);
                        binding.address1Layout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.address1Layout;
                            }
                        }
                    }
                }

                StyleResponse address2Style = activity.getViewModel().responsesCache.getValue();
                if ((address2Style != null ? address2Style.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_ADDRESS_2) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String address2Input = binding.address2Layout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(address2Input, resources);
                    binding.address2Layout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.address2Layout;
                        }
                    }
                    if (binding.address2Layout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String address2FormatInput = binding.address2Layout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(address2FormatInput, formatResources);
                        binding.address2Layout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.address2Layout;
                            }
                        }
                    }
                }

                StyleResponse zipCodeStyle = activity.getViewModel().responsesCache.getValue();
                // Zip code: required first, then format only on an empty error, as with the name
                // fields.
                if ((zipCodeStyle != null ? zipCodeStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_ZIPCODE) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String zipCodeInput = binding.zipCodeLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(zipCodeInput, resources);
                    binding.zipCodeLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.zipCodeLayout;
                        }
                    }
                    if (binding.zipCodeLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String zipCodeFormatInput = binding.zipCodeLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(zipCodeFormatInput, formatResources);
                        binding.zipCodeLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.zipCodeLayout;
                            }
                        }
                    }
                }

                StyleResponse cityStyle = activity.getViewModel().responsesCache.getValue();
                // City goes through the same two-step check.
                if ((cityStyle != null ? cityStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_CITY) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String cityInput = binding.cityLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(cityInput, resources);
                    binding.cityLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.cityLayout;
                        }
                    }
                    if (binding.cityLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String cityFormatInput = binding.cityLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(cityFormatInput, formatResources);
                        binding.cityLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.cityLayout;
                            }
                        }
                    }
                }

                StyleResponse mobileStyle = activity.getViewModel().responsesCache.getValue();
                // Mobile goes through the same two-step check; its format check is the same
                // checkFormat used for names.
                if ((mobileStyle != null ? mobileStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_MOBILE) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String mobileInput = binding.mobileLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(mobileInput, resources);
                    binding.mobileLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.mobileLayout;
                        }
                    }
                    if (binding.mobileLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String mobileFormatInput = binding.mobileLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(mobileFormatInput, formatResources);
                        binding.mobileLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.mobileLayout;
                            }
                        }
                    }
                }

                StyleResponse phoneStyle = activity.getViewModel().responsesCache.getValue();
                // Phone is checked like mobile, independent of whether mobile is enabled.
                if ((phoneStyle != null ? phoneStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_PHONE) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String phoneInput = binding.phoneLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(phoneInput, resources);
                    binding.phoneLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.phoneLayout;
                        }
                    }
                    if (binding.phoneLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String phoneFormatInput = binding.phoneLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(phoneFormatInput, formatResources);
                        binding.phoneLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.phoneLayout;
                            }
                        }
                    }
                }

                StyleResponse emailStyle = activity.getViewModel().responsesCache.getValue();
                // Email uses the email check alone, with no second format step, and is skipped
                // entirely when the style does not list it.
                if ((emailStyle != null ? emailStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_EMAIL) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String emailInput = binding.emailLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkEmail(emailInput, resources);
                    binding.emailLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.emailLayout;
                        }
                    }
                }

                StyleResponse genderStyle = activity.getViewModel().responsesCache.getValue();
                // Gender and birth date have no input layout: the error shows on the gender label
                // and on the date field, and each can be the first error.
                if ((genderStyle != null ? genderStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_GENDER) : false)) {

                    // text of the checked radio button, or null when none is checked
                    String selected = null;
                    try {
                        // This finds the child of genderGroup whose id equals the checked id. With
                        // nothing checked, no child matches, the NoSuchElementException is caught,
                        // selected stays null, and "" is what gets validated. The matching child
                        // must be a RadioButton, or the cast throws.
                        Iterator<View> iter = ViewGroupKt.iterator(binding.genderGroup);
                        View childView;
                        while(true) {
                            if(!iter.hasNext()) {
                                throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                            }
                            childView = (View) iter.next();
                            if (!(childView.getId() == binding.genderGroup.getCheckedRadioButtonId())) {
                                continue;
                            }
                            break;
                        }
                        selected = ((RadioButton) childView).getText().toString();
                    } catch (NoSuchElementException noSuchElementException) {

                    }

                    FormValidator validator = activity.getValidationService();
                    String genderText = selected != null ? selected  : "";
                    Resources resources = activity.getResources();

                    ValidationResult result = validator.checkRequired(genderText, resources);
                    complete = complete && result.valid;
                    // Unlike the text layouts, the label error is cleared with null on success
                    // instead of taking the result's message.
                    binding.tvGender.setError(result.valid ? null : result.message);
                    if (!result.valid && firstError == null) {
                        // The focus target is the radio group, while the message sits on the
                        // gender label above it.
                        firstError = binding.genderGroup;
                    }

                }

                StyleResponse countryStyle = activity.getViewModel().responsesCache.getValue();
                // Country goes through the same required-then-format steps as the text fields.
                if ((countryStyle != null ? countryStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_COUNTRY) : false)) {
                    FormValidator validator = activity.getValidationService();
                    String countryInput = binding.countryLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();
                    ValidationResult result = validator.checkRequired(countryInput, resources);
                    binding.countryLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.countryLayout;
                        }
                    }
                    if (binding.countryLayout.getError().length() == 0) {
                        FormValidator formatValidator = activity.getValidationService();
                        String countryFormatInput = binding.countryLayout.getEditText().getText().toString();
                        Resources formatResources = activity.getResources();
                        ValidationResult formatResult = formatValidator.checkFormat(countryFormatInput, formatResources);
                        binding.countryLayout.setError(formatResult.message);
                        complete = complete && formatResult.valid;
                        if (!formatResult.valid) {
                            if (firstError == null) {
                                firstError = binding.countryLayout;
                            }
                        }
                    }
                }

                StyleResponse birthDateStyle = activity.getViewModel().responsesCache.getValue();
                // The birth date has no text to check: it passes only when the activity has a
                // calendar value.
                if ((birthDateStyle != null ? birthDateStyle.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_BIRTHDATE) : false)) {
                    activity.getValidationService();
                    Calendar cal = activity.calendar;
                    Resources resources = activity.getResources();
                    // A null calendar builds a failing result from the required-field string;
                    // otherwise the shared EMPTY result is used.
                    ValidationResult result = cal == null ? ValidationResult.COMPANION.fromMessage(resources.getString(R.string.field_required)) : ValidationResult.EMPTY;

                    complete = complete && result.valid;
                    // As with gender, the date field's error is cleared with null when the result
                    // is valid.
                    binding.dateOfBirth.setError(result.valid ? null : result.message);
                    if (!result.valid && firstError == null) {
                        firstError = binding.dateOfBirth;
                    }
                }

                // Password is checked on every submit, regardless of the style response.
                FormValidator passwordValidator = activity.getValidationService();
                String passwordInput = binding.passwordLayout.getEditText().getText().toString();
                Resources passwordResources = activity.getResources();
                ValidationResult passwordResult = passwordValidator.checkRequired(passwordInput, passwordResources);
                binding.passwordLayout.setError(passwordResult.message);
                complete = complete && passwordResult.valid;
                if (!passwordResult.valid) {
                    if (firstError == null) {
                        firstError = binding.passwordLayout;
                    }
                }
                // The length check runs only when the required check left no error, so an empty
                // password shows one message, not two.
                if (binding.passwordLayout.getError().length() == 0) {
                    FormValidator lengthValidator = activity.getValidationService();
                    String passwordFormatInput = binding.passwordLayout.getEditText().getText().toString();
                    Resources lengthResources = activity.getResources();
                    // The static helper takes the validator as its first argument; the trailing
                    // numbers are passed as given.
                    ValidationResult lengthResult = FormValidator.checkMinLength(lengthValidator, passwordFormatInput, lengthResources, 0, 4);
                    binding.passwordLayout.setError(lengthResult.message);
                    complete = complete && lengthResult.valid;
                    if (!lengthResult.valid) {
                        if (firstError == null) {
                            firstError = binding.passwordLayout;
                        }
                    }
                }

                // The confirmation is compared with the password even when the password itself
                // failed, so a mismatch message can show at the same time.
                FormValidator matchValidator = activity.getValidationService();
                String confirmInput = binding.passwordConfirmLayout.getEditText().getText().toString();
                String passwordForMatch = binding.passwordLayout.getEditText().getText().toString();
                Resources matchResources = activity.getResources();
                ValidationResult matchResult = matchValidator.checkPasswordsMatch(confirmInput, passwordForMatch, matchResources);
                binding.passwordConfirmLayout.setError(matchResult.message);
                complete = complete && matchResult.valid;
                if (!matchResult.valid) {
                    if (firstError == null) {
                        firstError = binding.passwordConfirmLayout;
                    }
                }

                // A failed form scrolls to the first failing view and gives it focus, and no job
                // is launched.
                if (!complete) {
                    if (firstError != null) {
                        // getTop() is measured within the view's own parent, so the scroll target
                        // is that offset inside the scroll view's content.
                        binding.scrollView.smoothScrollTo(0, firstError.getTop());
                        firstError.requestFocus();
                        return;
                    }
                    return;
                }


                // The checked gender is looked up again because the value found during validation
                // was local to its block; this lookup runs even when gender is not enabled.
                String selected = null;
                try {
                    Iterator<View> iter = ViewGroupKt.iterator(binding.genderGroup);
                    View childView;
                    while(true) {
                        if(!iter.hasNext()) {
                            throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                        }
                        childView = (View) iter.next();
                        if (!(childView.getId() == binding.genderGroup.getCheckedRadioButtonId())) {
                            continue;
                        }
                        break;
                    }
                    selected = ((RadioButton) childView).getText().toString();
                } catch (NoSuchElementException noSuchElementException) {

                }


                binding.firstNameLayout.getEditText().getText().toString();
                UserViewModel viewModel = activity.getViewModel();
                // Every field's text goes into the form, including fields the style did not
                // enable; gender may be null when nothing is checked, and the calendar may be null
                // when the birth date is not required.
                RegistrationForm payload = new RegistrationForm(binding.companyLayout.getEditText().getText().toString(), binding.firstNameLayout.getEditText().getText().toString(), binding.lastNameLayout.getEditText().getText().toString(), selected, activity.calendar, binding.address1Layout.getEditText().getText().toString(), binding.address2Layout.getEditText().getText().toString(), binding.zipCodeLayout.getEditText().getText().toString(), binding.cityLayout.getEditText().getText().toString(), binding.countryLayout.getEditText().getText().toString(), binding.languageSpinner.getSelectedItem().toString(), binding.mobileLayout.getEditText().getText().toString(), binding.phoneLayout.getEditText().getText().toString(), binding.emailLayout.getEditText().getText().toString(), binding.passwordLayout.getEditText().getText().toString());
                Resources jobResources = activity.getResources();
                // The job also receives Resources, unlike the login and donation launches.
                viewModel.launchExceptional(new RegisterUserJob(viewModel, payload, jobResources, null));
                return;
            }
            // Checks only the email format; when it passes, a reset request for that email is
            // launched, otherwise just the error message remains.
            case 5: {
                ResetPasswordActivity activity = (ResetPasswordActivity) target;
                ResetPasswordBinding binding = (ResetPasswordBinding) extra;
                FormValidator formValidator = activity.validationService;
                ValidationResult result = formValidator.checkEmail(binding.emailLayout.getEditText().getText().toString(), activity.getResources());
                binding.emailLayout.setError(result.message);
                if (result.valid) {
                    binding.emailLayout.getEditText().getText().toString();
                    // The view model is resolved through the lazy holder, so the first click in
                    // this branch may create it.
                    UserViewModel viewModel = activity.viewModelLazy.getValue();
                    ResetPasswordForm request = new ResetPasswordForm(binding.emailLayout.getEditText().getText().toString());
                    // This is the only branch that calls launch with the view model's own
                    // exception resolver instead of launchExceptional.
                    viewModel.launch(viewModel.apiExceptionResolver, new ResetPasswordJob(viewModel, request, null));
                    return;
                }
                return;
            }
            // Reports the row captured in extra, not one looked up from the clicked view, so a
            // holder reused for another row needs a new listener to report that row.
            case 6: {
                TransactionAdapter.TransactionViewHolder holder = (TransactionAdapter.TransactionViewHolder) target;
                ConnectorResponseRow transaction = (ConnectorResponseRow) extra;
                holder.clickListener.accept(transaction);
                return;
            }
            // Reads the donation fields into a DonationData, keeps it on the fragment as uiDonate,
            // then launches the donate task with the same object.
            case 7: {
                DonateFragment fragment = (DonateFragment) target;
                FragmentBinding binding = (FragmentBinding) extra;
                // The first value joins title text and input text with nothing between, for
                // example title "A" and input "B" give "AB"; helperView and actionButton must be
                // EditText or the casts throw.
                fragment.uiDonate = new DonationData("" + binding.titleView.getText() + ((EditText) binding.inputField).getText(), ((EditText) binding.helperView).getText().toString(), ((EditText) binding.actionButton).getText().toString());
                UserViewModel viewModel = (UserViewModel) fragment.userViewModel.getValue();
                // The object just stored on the fragment is reused, so the task and the fragment
                // share the same instance.
                DonationData donationData = fragment.uiDonate;
                viewModel.launchExceptional(new DonateTask(viewModel, donationData, null));
                return;
            }
            // Any kind outside 0 to 7 lands here and expects a ClickableViewHolder with a Reward,
            // passing the reward to the holder's click listener.
            default: {
                ClickableViewHolder holder = (ClickableViewHolder) target;
                Reward reward = (Reward) extra;
                holder.clickListener.onRewardClicked(reward);
                return;
            }
        }
    }

}
