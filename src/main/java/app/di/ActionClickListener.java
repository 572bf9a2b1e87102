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
import app.databinding.ContentBinding;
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
import layouts.AddCardBinding;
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
 * A single click listener that serves several screens: kind chooses the branch, and target and
 * extra are cast to the types that branch expects. A kind paired with objects of other types fails
 * with ClassCastException on the first click, not at construction. Any kind outside 0 to 7 falls
 * to the reward branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The argument order is target, extra, kind, unlike the field order. The values are stored as
     * given and never checked.
     */
    public ActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // kind selects which captured click handler runs
        switch (kind) {
            case 0: {
                ChangeProjectSettingsActivity activity = (ChangeProjectSettingsActivity) target;
                AddCardBinding binding = (AddCardBinding) extra;
                SessionPrefs sessionPrefs = activity.getSessionPrefs();
                String variant = binding.variantLayout.getEditText().getText().toString();
                sessionPrefs.projectVariant = variant;
                // commit() writes synchronously, so the values are on disk before LoginActivity
                // starts and reads the prefs. Each field is assigned in memory first, so later
                // getSessionPrefs() calls in this branch already see the new value.
                sessionPrefs.prefs.edit().putString("project_variant", variant).commit();
                SessionPrefs sessionPrefs2 = activity.getSessionPrefs();
                String url = binding.urlLayout.getEditText().getText().toString();
                sessionPrefs2.projectUrl = url;
                sessionPrefs2.prefs.edit().putString("project_url", url).commit();
                BaseUrlInterceptor baseUrlInterceptor = activity.baseUrlInterceptor;
                // The host comes from projectVariant as just stored above, normalised and then
                // parsed by the builder. The entered URL is only persisted here and does not feed
                // the interceptor.
                String normalised = MiscelaneousKt.baseUrl(activity.getSessionPrefs().projectVariant);
                // The interceptor host changes before the login screen opens, so requests from
                // that screen already use the new host.
                baseUrlInterceptor.setHost(HttpUrl.get(normalised).host());
                SessionPrefs sessionPrefs3 = activity.getSessionPrefs();
                // Storing null under a SharedPreferences key removes the key. A shop chosen under
                // the previous settings therefore does not carry over into the next login.
                sessionPrefs3.currentShopGuid = null;
                sessionPrefs3.prefs.edit().putString("current_shop_guid", null).commit();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            case 1: {
                View.OnClickListener listener = (View.OnClickListener) target;
                Dialog dialog = (MessageDialog) extra;
                // The wrapped listener runs while the dialog is still showing. If it throws,
                // dismiss() is not reached.
                listener.onClick(v);
                dialog.dismiss();
                return;
            }
            case 2: {
                ConfirmCallback callback = (ConfirmCallback) target;
                Dialog dialog = (MessageDialog) extra;
                // The callback is told false before the dialog closes, so it runs ahead of
                // anything the dismissal itself triggers.
                callback.onResult(false);
                dialog.dismiss();
                return;
            }
            case 3: {
                LoginActivity activity = (LoginActivity) target;
                LoginBinding binding = (LoginBinding) extra;
                FormValidator formValidator = activity.loginService;
                // Both fields are validated and their error text set before either result is
                // tested, so one click shows the email and password errors together.
                ValidationResult emailResult = formValidator.checkEmail(binding.emailLayout.getEditText().getText().toString(), activity.getResources());
                binding.emailLayout.setError(emailResult.message);
                boolean isEmailValid = emailResult.valid;
                FormValidator formValidator2 = activity.loginService;
                ValidationResult passwordResult = formValidator2.checkRequired(binding.passwordLayout.getEditText().getText().toString(), activity.getResources());
                binding.passwordLayout.setError(passwordResult.message);
                // Nothing is sent unless both checks pass. The loading state is shown only on the
                // path that launches the login.
                if (isEmailValid && passwordResult.valid) {
                    activity.showLoadingDialog();
                    UserViewModel viewModel2 = activity.getViewModel();
                    AuthRequest authRequest = new AuthRequest(binding.emailLayout.getEditText().getText().toString(), binding.passwordLayout.getEditText().getText().toString(), 1);
                    viewModel2.launchExceptional(new LoginCoroutine(viewModel2, authRequest, null));
                    return;
                }
                return;
            }
            case 4: {
                RegisterActivity activity = (RegisterActivity) target;
                ContentBinding binding = (ContentBinding) extra;

                // Each optional field is checked only when the cached style response is non-null
                // and lists that field. When the cache holds null, only the password and
                // confirmation are validated. The cache is read again before each field, so every
                // field sees the value current at that moment.
                StyleResponse responseRow = activity.getViewModel().responsesCache.getValue();

                // firstError keeps the topmost invalid field: the company field is assigned
                // directly, and every later field only fills an empty slot. Submitting is blocked
                // by complete alone, whether or not firstError is set.
                View firstError = null;
                boolean complete = true;
                if (responseRow != null ? responseRow.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_COMPANY) : false) {
                    FormValidator validationService = activity.getValidationService();
                    String companyInput = binding.companyLayout.getEditText().getText().toString();
                    Resources resources = activity.getResources();

                    ValidationResult result = validationService.checkRequired(companyInput, resources);
                    binding.companyLayout.setError(result.message);
                    // complete only ever goes from true to false. Every field is still validated,
                    // so all error texts refresh on one click.
                    complete = complete && result.valid;
                    if (!result.valid) {
                        firstError = binding.companyLayout;
                    }
                }

                StyleResponse firstName = activity.getViewModel().responsesCache.getValue();
                if (firstName != null ? firstName.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_FIRSTNAME) : false) {
                    FormValidator validationService2 = activity.getValidationService();
                    String firstNameInput = binding.firstNameLayout.getEditText().getText().toString();
                    Resources resources2 = activity.getResources();
                    ValidationResult result = validationService2.checkRequired(firstNameInput, resources2);
                    binding.firstNameLayout.setError(result.message);
                    complete = complete && result.valid;
                    if (!result.valid) {
                        if (firstError == null) {
                            firstError = binding.firstNameLayout;
                        }
                    }
                    // The format check runs only when the required check left no error text. A
                    // field therefore shows at most one message, and an empty field never gets a
                    // format error. The same pattern repeats for each field below.
                    if (binding.firstNameLayout.getError().length() == 0) {
                        FormValidator validationService3 = activity.getValidationService();
                        String firstNameFormatInput = binding.firstNameLayout.getEditText().getText().toString();
                        Resources resources3 = activity.getResources();
                        ValidationResult result2 = validationService3.checkFormat(firstNameFormatInput, resources3);
                        // This overwrites the empty message from the required check. A valid
                        // format result leaves whatever message the validator returns for success.
                        binding.firstNameLayout.setError(result2.message);
                        complete = complete && result2.valid;
                        if (!result2.valid) {
                            if (firstError == null) {
                                firstError = binding.firstNameLayout;
                            }
                        }
                    }
                }

                StyleResponse lastName = activity.getViewModel().responsesCache.getValue();
                if (lastName != null ? lastName.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_LASTNAME) : false) {
                    FormValidator validationService4 = activity.getValidationService();
                    String lastNameInput = binding.lastNameLayout.getEditText().getText().toString();
                    Resources resources4 = activity.getResources();
                    ValidationResult result3 = validationService4.checkRequired(lastNameInput, resources4);
                    binding.lastNameLayout.setError(result3.message);
                    complete = complete && result3.valid;
                    if (!result3.valid) {
                        if (firstError == null) {
                            firstError = binding.lastNameLayout;
                        }
                    }
                    if (binding.lastNameLayout.getError().length() == 0) {
                        FormValidator validationService5 = activity.getValidationService();
                        String lastNameFormatInput = binding.lastNameLayout.getEditText().getText().toString();
                        Resources resources5 = activity.getResources();
                        ValidationResult result4 = validationService5.checkFormat(lastNameFormatInput, resources5);
                        binding.lastNameLayout.setError(result4.message);
                        complete = complete && result4.valid;
                        if (!result4.valid) {
                            if (firstError == null) {
                                firstError = binding.lastNameLayout;
                            }
                        }
                    }
                }

                StyleResponse address1 = activity.getViewModel().responsesCache.getValue();
                if ((address1 != null ? address1.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_ADDRESS_1) : false)) {
                    FormValidator validationService6 = activity.getValidationService();
                    String address1Input = binding.address1Layout.getEditText().getText().toString();
                    Resources resources6 = activity.getResources();
                    ValidationResult result5 = validationService6.checkRequired(address1Input, resources6);
                    binding.address1Layout.setError(result5.message);
                    complete = complete && result5.valid;
                    if (!result5.valid) {
                        if (firstError == null) {
                            firstError = binding.address1Layout;
                        }
                    }
                    if (binding.address1Layout.getError().length() == 0) {
                        FormValidator validationService7 = activity.getValidationService();
                        String address1FormatInput = binding.address1Layout.getEditText().getText().toString();
                        Resources resources7 = activity.getResources();
                        ValidationResult result6 = validationService7.checkFormat(address1FormatInput, resources7);
                        binding.address1Layout.setError(result6.message);
                        complete = complete && result6.valid;
                        if (!result6.valid) {
                            if (firstError == null) {
                                firstError = binding.address1Layout;
                            }
                        }
                    }
                }

                StyleResponse address2 = activity.getViewModel().responsesCache.getValue();
                if ((address2 != null ? address2.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_ADDRESS_2) : false)) {
                    FormValidator validationService8 = activity.getValidationService();
                    String address2Input = binding.address2Layout.getEditText().getText().toString();
                    Resources resources8 = activity.getResources();
                    ValidationResult result7 = validationService8.checkRequired(address2Input, resources8);
                    binding.address2Layout.setError(result7.message);
                    complete = complete && result7.valid;
                    if (!result7.valid) {
                        if (firstError == null) {
                            firstError = binding.address2Layout;
                        }
                    }
                    if (binding.address2Layout.getError().length() == 0) {
                        FormValidator validationService9 = activity.getValidationService();
                        String address2FormatInput = binding.address2Layout.getEditText().getText().toString();
                        Resources resources9 = activity.getResources();
                        ValidationResult result8 = validationService9.checkFormat(address2FormatInput, resources9);
                        binding.address2Layout.setError(result8.message);
                        complete = complete && result8.valid;
                        if (!result8.valid) {
                            if (firstError == null) {
                                firstError = binding.address2Layout;
                            }
                        }
                    }
                }

                StyleResponse zipCode = activity.getViewModel().responsesCache.getValue();
                if ((zipCode != null ? zipCode.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_ZIPCODE) : false)) {
                    FormValidator validationService10 = activity.getValidationService();
                    String zipCodeInput = binding.zipCodeLayout.getEditText().getText().toString();
                    Resources resources10 = activity.getResources();
                    ValidationResult result9 = validationService10.checkRequired(zipCodeInput, resources10);
                    binding.zipCodeLayout.setError(result9.message);
                    complete = complete && result9.valid;
                    if (!result9.valid) {
                        if (firstError == null) {
                            firstError = binding.zipCodeLayout;
                        }
                    }
                    if (binding.zipCodeLayout.getError().length() == 0) {
                        FormValidator validationService11 = activity.getValidationService();
                        String zipCodeFormatInput = binding.zipCodeLayout.getEditText().getText().toString();
                        Resources resources11 = activity.getResources();
                        ValidationResult result10 = validationService11.checkFormat(zipCodeFormatInput, resources11);
                        binding.zipCodeLayout.setError(result10.message);
                        complete = complete && result10.valid;
                        if (!result10.valid) {
                            if (firstError == null) {
                                firstError = binding.zipCodeLayout;
                            }
                        }
                    }
                }

                StyleResponse city = activity.getViewModel().responsesCache.getValue();
                if ((city != null ? city.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_CITY) : false)) {
                    FormValidator validationService12 = activity.getValidationService();
                    String cityInput = binding.cityLayout.getEditText().getText().toString();
                    Resources resources12 = activity.getResources();
                    ValidationResult result11 = validationService12.checkRequired(cityInput, resources12);
                    binding.cityLayout.setError(result11.message);
                    complete = complete && result11.valid;
                    if (!result11.valid) {
                        if (firstError == null) {
                            firstError = binding.cityLayout;
                        }
                    }
                    if (binding.cityLayout.getError().length() == 0) {
                        FormValidator validationService13 = activity.getValidationService();
                        String cityFormatInput = binding.cityLayout.getEditText().getText().toString();
                        Resources resources13 = activity.getResources();
                        ValidationResult result12 = validationService13.checkFormat(cityFormatInput, resources13);
                        binding.cityLayout.setError(result12.message);
                        complete = complete && result12.valid;
                        if (!result12.valid) {
                            if (firstError == null) {
                                firstError = binding.cityLayout;
                            }
                        }
                    }
                }

                StyleResponse mobile = activity.getViewModel().responsesCache.getValue();
                if ((mobile != null ? mobile.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_MOBILE) : false)) {
                    FormValidator validationService14 = activity.getValidationService();
                    String mobileInput = binding.mobileLayout.getEditText().getText().toString();
                    Resources resources14 = activity.getResources();
                    ValidationResult result13 = validationService14.checkRequired(mobileInput, resources14);
                    binding.mobileLayout.setError(result13.message);
                    complete = complete && result13.valid;
                    if (!result13.valid) {
                        if (firstError == null) {
                            firstError = binding.mobileLayout;
                        }
                    }
                    if (binding.mobileLayout.getError().length() == 0) {
                        FormValidator validationService15 = activity.getValidationService();
                        String mobileFormatInput = binding.mobileLayout.getEditText().getText().toString();
                        Resources resources15 = activity.getResources();
                        ValidationResult result14 = validationService15.checkFormat(mobileFormatInput, resources15);
                        binding.mobileLayout.setError(result14.message);
                        complete = complete && result14.valid;
                        if (!result14.valid) {
                            if (firstError == null) {
                                firstError = binding.mobileLayout;
                            }
                        }
                    }
                }

                StyleResponse phone = activity.getViewModel().responsesCache.getValue();
                if ((phone != null ? phone.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_PHONE) : false)) {
                    FormValidator validationService16 = activity.getValidationService();
                    String phoneInput = binding.phoneLayout.getEditText().getText().toString();
                    Resources resources16 = activity.getResources();
                    ValidationResult result15 = validationService16.checkRequired(phoneInput, resources16);
                    binding.phoneLayout.setError(result15.message);
                    complete = complete && result15.valid;
                    if (!result15.valid) {
                        if (firstError == null) {
                            firstError = binding.phoneLayout;
                        }
                    }
                    if (binding.phoneLayout.getError().length() == 0) {
                        FormValidator validationService17 = activity.getValidationService();
                        String phoneFormatInput = binding.phoneLayout.getEditText().getText().toString();
                        Resources resources17 = activity.getResources();
                        ValidationResult result16 = validationService17.checkFormat(phoneFormatInput, resources17);
                        binding.phoneLayout.setError(result16.message);
                        complete = complete && result16.valid;
                        if (!result16.valid) {
                            if (firstError == null) {
                                firstError = binding.phoneLayout;
                            }
                        }
                    }
                }

                StyleResponse email = activity.getViewModel().responsesCache.getValue();
                if ((email != null ? email.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_EMAIL) : false)) {
                    FormValidator validationService18 = activity.getValidationService();
                    String emailInput = binding.emailLayout.getEditText().getText().toString();
                    Resources resources18 = activity.getResources();
                    // Email has only the email check, with no separate required step.
                    ValidationResult result17 = validationService18.checkEmail(emailInput, resources18);
                    binding.emailLayout.setError(result17.message);
                    complete = complete && result17.valid;
                    if (!result17.valid) {
                        if (firstError == null) {
                            firstError = binding.emailLayout;
                        }
                    }
                }

                StyleResponse gender = activity.getViewModel().responsesCache.getValue();
                // Gender and birth date have no input layout: the error shows on the gender label
                // and on the date field, and each can be the first error.
                if ((gender != null ? gender.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_GENDER) : false)) {

                    // text of the checked radio button, or null when none is checked
                    String selected = null;
                    try {
                        // This finds the child of optionGroup whose id equals the checked id. With
                        // nothing checked, no child matches, the NoSuchElementException is caught,
                        // selected stays null, and "" is what gets validated. The matching child
                        // must be a RadioButton, or the cast throws.
                        Iterator<View> iter = ViewGroupKt.iterator(binding.optionGroup);
                        View childView;
                        while(true) {
                            if(!iter.hasNext()) {
                                throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                            }
                            childView = (View) iter.next();
                            if (!(childView.getId() == binding.optionGroup.getCheckedRadioButtonId())) {
                                continue;
                            }
                            break;
                        }
                        selected = ((RadioButton) childView).getText().toString();
                    } catch (NoSuchElementException noSuchElementException) {

                    }

                    FormValidator validationService19 = activity.getValidationService();
                    String gen = selected != null ? selected  : "";
                    Resources resources19 = activity.getResources();

                    ValidationResult result18 = validationService19.checkRequired(gen, resources19);
                    complete = complete && result18.valid;
                    binding.labelNine.setError(result18.valid ? null : result18.message);
                    if (!result18.valid && firstError == null) {
                        firstError = binding.optionGroup;
                    }

                }

                StyleResponse country = activity.getViewModel().responsesCache.getValue();
                if ((country != null ? country.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_COUNTRY) : false)) {
                    FormValidator validationService20 = activity.getValidationService();
                    String countryInput = binding.countryLayout.getEditText().getText().toString();
                    Resources resources20 = activity.getResources();
                    ValidationResult result19 = validationService20.checkRequired(countryInput, resources20);
                    binding.countryLayout.setError(result19.message);
                    complete = complete && result19.valid;
                    if (!result19.valid) {
                        if (firstError == null) {
                            firstError = binding.countryLayout;
                        }
                    }
                    if (binding.countryLayout.getError().length() == 0) {
                        FormValidator validationService21 = activity.getValidationService();
                        String countryFormatInput = binding.countryLayout.getEditText().getText().toString();
                        Resources resources21 = activity.getResources();
                        ValidationResult result20 = validationService21.checkFormat(countryFormatInput, resources21);
                        binding.countryLayout.setError(result20.message);
                        complete = complete && result20.valid;
                        if (!result20.valid) {
                            if (firstError == null) {
                                firstError = binding.countryLayout;
                            }
                        }
                    }
                }

                StyleResponse style = activity.getViewModel().responsesCache.getValue();
                if ((style != null ? style.hasCustomerField(StyleCustomerFields.CUSTOMER_FIELDS_BIRTHDATE) : false)) {
                    activity.getValidationService();
                    Calendar cal = activity.calendar;
                    Resources resources22 = activity.getResources();
                    // The birth date counts as present only when activity.calendar is non-null.
                    // The calendar's value is not checked here.
                    ValidationResult result20 = cal == null ? ValidationResult.COMPANION.fromMessage(resources22.getString(R.string.field_required)) : ValidationResult.EMPTY;

                    complete = complete && result20.valid;
                    binding.dateOfBirth.setError(result20.valid ? null : result20.message);
                    if (!result20.valid && firstError == null) {
                        firstError = binding.dateOfBirth;
                    }
                }

                // The password is validated on every registration, whatever the style response
                // lists.
                FormValidator validationService23 = activity.getValidationService();
                String passwordInput = binding.passwordLayout.getEditText().getText().toString();
                Resources resources23 = activity.getResources();
                ValidationResult result21 = validationService23.checkRequired(passwordInput, resources23);
                binding.passwordLayout.setError(result21.message);
                complete = complete && result21.valid;
                if (!result21.valid) {
                    if (firstError == null) {
                        firstError = binding.passwordLayout;
                    }
                }
                if (binding.passwordLayout.getError().length() == 0) {
                    FormValidator validationService24 = activity.getValidationService();
                    String passwordFormatInput = binding.passwordLayout.getEditText().getText().toString();
                    Resources resources24 = activity.getResources();
                    // The minimum-length check runs only after the required check left the
                    // password without an error.
                    ValidationResult result22 = FormValidator.checkMinLength(validationService24, passwordFormatInput, resources24, 0, 4);
                    binding.passwordLayout.setError(result22.message);
                    complete = complete && result22.valid;
                    if (!result22.valid) {
                        if (firstError == null) {
                            firstError = binding.passwordLayout;
                        }
                    }
                }

                // The match check runs even when the password itself failed, so the confirmation
                // can show an error next to an empty or short password.
                FormValidator validationService25 = activity.getValidationService();
                String confirmInput = binding.passwordConfirmLayout.getEditText().getText().toString();
                String passwordForMatch = binding.passwordLayout.getEditText().getText().toString();
                Resources resources25 = activity.getResources();
                ValidationResult result23 = validationService25.checkPasswordsMatch(confirmInput, passwordForMatch, resources25);
                binding.passwordConfirmLayout.setError(result23.message);
                complete = complete && result23.valid;
                if (!result23.valid) {
                    if (firstError == null) {
                        firstError = binding.passwordConfirmLayout;
                    }
                }

                // On any failure nothing is sent. When a field with error text exists, the scroll
                // view moves to that field's top offset and the field takes focus.
                if (!complete) {
                    if (firstError != null) {
                        binding.scrollView.smoothScrollTo(0, firstError.getTop());
                        firstError.requestFocus();
                        return;
                    }
                    return;
                }


                // The gender text is looked up again because the earlier result exists only inside
                // the gender branch. It is null when no radio button is checked; this lookup runs
                // even when gender is not a listed field.
                String selected = null;
                try {
                    Iterator<View> iter = ViewGroupKt.iterator(binding.optionGroup);
                    View childView;
                    while(true) {
                        if(!iter.hasNext()) {
                            throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                        }
                        childView = (View) iter.next();
                        if (!(childView.getId() == binding.optionGroup.getCheckedRadioButtonId())) {
                            continue;
                        }
                        break;
                    }
                    selected = ((RadioButton) childView).getText().toString();
                } catch (NoSuchElementException noSuchElementException) {

                }


                binding.firstNameLayout.getEditText().getText().toString();
                UserViewModel viewModel = activity.getViewModel();
                // The payload takes every input, including fields the style response did not list
                // and so were never validated. The gender may be null and the calendar may be
                // null.
                RegistrationForm payload = new RegistrationForm(binding.companyLayout.getEditText().getText().toString(), binding.firstNameLayout.getEditText().getText().toString(), binding.lastNameLayout.getEditText().getText().toString(), selected, activity.calendar, binding.address1Layout.getEditText().getText().toString(), binding.address2Layout.getEditText().getText().toString(), binding.zipCodeLayout.getEditText().getText().toString(), binding.cityLayout.getEditText().getText().toString(), binding.countryLayout.getEditText().getText().toString(), binding.spinner.getSelectedItem().toString(), binding.mobileLayout.getEditText().getText().toString(), binding.phoneLayout.getEditText().getText().toString(), binding.emailLayout.getEditText().getText().toString(), binding.passwordLayout.getEditText().getText().toString());
                Resources resources26 = activity.getResources();
                // The resources are passed along with the payload, so the job has access to them
                // after this click returns.
                viewModel.launchExceptional(new RegisterUserJob(viewModel, payload, resources26, null));
                return;
            }
            case 5: {
                ResetPasswordActivity activity = (ResetPasswordActivity) target;
                ResetPasswordBinding binding = (ResetPasswordBinding) extra;
                FormValidator formValidator3 = activity.resetService;
                // Reset is requested only for an address that passes the email check. The error
                // text is set either way, which clears an old message once the input is valid.
                ValidationResult result24 = formValidator3.checkEmail(binding.emailLayout.getEditText().getText().toString(), activity.getResources());
                binding.emailLayout.setError(result24.message);
                if (result24.valid) {
                    binding.emailLayout.getEditText().getText().toString();
                    UserViewModel value = activity.viewModelLazy.getValue();
                    ResetPasswordForm request = new ResetPasswordForm(binding.emailLayout.getEditText().getText().toString());
                    // This job is started with the view model's apiExceptionResolver via launch().
                    // Login, registration and donation use launchExceptional() instead.
                    value.launch(value.apiExceptionResolver, new ResetPasswordJob(value, request, null));
                    return;
                }
                return;
            }
            case 6: {
                TransactionAdapter.TransactionViewHolder holder = (TransactionAdapter.TransactionViewHolder) target;
                ConnectorResponseRow transaction = (ConnectorResponseRow) extra;
                // The row captured when the holder was bound is passed on, not the view's current
                // position.
                holder.clickListener.accept(transaction);
                return;
            }
            case 7: {
                DonateFragment fragment = (DonateFragment) target;
                FragmentBinding binding = (FragmentBinding) extra;
                // The leading "" makes the + a string concatenation of the title text and the
                // input text. The two parts are joined with no separator. Two of the views are
                // cast to EditText, so the layout must provide EditTexts there.
                fragment.uiDonate = new DonationData("" + binding.titleView.getText() + ((EditText) binding.inputField).getText(), ((EditText) binding.helperView).getText().toString(), ((EditText) binding.actionButton).getText().toString());
                UserViewModel value2 = (UserViewModel) fragment.userViewModel.getValue();
                // The donation data is stored on the fragment before launch, so the fragment keeps
                // the values of the last submitted donation.
                DonationData donationData = fragment.uiDonate;
                value2.launchExceptional(new DonateTask(value2, donationData, null));
                return;
            }
            default: {
                ClickableViewHolder holder = (ClickableViewHolder) target;
                Reward reward = (Reward) extra;
                // The reward captured for this holder is passed on unchanged.
                holder.clickListener.onRewardClicked(reward);
                return;
            }
        }
    }

}
