/*
 * Routes observer emissions and swipe-to-refresh events from many screens of the loyalty app
 * through one class. Each instance pairs a target (a fragment, an activity or a view binding) with
 * a kind code. onChanged switches on kind, casts target and the emitted value to the types that
 * branch expects, and updates that screen: it shows dialogs, swaps fragments in the add-card
 * container, starts MainActivity, toggles refresh spinners or rebuilds lists. onRefresh ignores
 * kind and always treats target as a LocationsFragment whose ShopsViewModel reloads locations. The
 * two final fields are the only state here; everything that changes lives on the targets or in
 * preferences, and a target that does not match its kind fails with a ClassCastException at the
 * branch's first cast.
 */
package app.loyalty.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.newcard.CardViewModel;
import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;
import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment;
import nl.ralrotia.loyalty.ui.main.DonateFragment;
import nl.ralrotia.loyalty.ui.main.EditPasswordFragment;
import nl.ralrotia.loyalty.ui.main.EditProfileFragment;
import nl.ralrotia.loyalty.ui.main.LocationsFragment;
import nl.ralrotia.loyalty.ui.main.DonationData;
import nl.ralrotia.loyalty.ui.main.MailingFragment;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import nl.ralrotia.loyalty.ui.main.ManageParticipantsFragment;
import nl.ralrotia.loyalty.ui.main.PurchasesFragment;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import app.addcard.AddCardCodeFragment;
import app.addcard.AddCardOptionClickListener;
import app.addcard.AddedCardFragment;
import app.addcard.DialogDismissListener;
import app.addcard.EmailValidateFragment;
import app.addcard.QuestionCardFragment;
import app.addcard.ScanCardFragment;
import app.auth.SessionPrefs;
import app.auth.ShopStatus;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.ScanCardBinding;
import app.viewmodel.coroutines.ShopsReloadLocationsTask;
import app.databinding.ContactBinding;
import nl.bakkerswart.bakkerswart.databinding.FragmentEmailSettingsBinding;
import app.databinding.DialogBinding;
import app.databinding.FragmentBinding;
import app.di.MessageDialog;
import app.di.PointsToolbar;
import app.data.shop.MailingOption;
import app.ui.DisableAllSwitchListener;
import app.ui.DonateBackClickListener;
import app.ui.EnableAllSwitchListener;
import app.ui.ShopAdapter;
import app.ui.TransactionAdapter;
import app.util.AppUtils;
import binding.QrCodeBinding;

/**
 * Shared callback holder; {@code kind} selects which callback body runs for {@code target}.
 */
public final class UiCallbackDispatcher implements Observer<Object>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the branch in onChanged: it handles 7 to 19 and 21 to 22, and every other value, 20
     * included, falls to the PurchasesFragment branch. onRefresh ignores it.
     */
    public final int kind;

    /**
     * The screen or binding that the selected branch casts and updates. Its runtime type must
     * match what the branch for kind expects, or the cast at the top of that branch throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Both values are fixed for the instance's lifetime. A caller creates one dispatcher per
     * screen and purpose, for example (purchasesFragment, 0) for the default list branch, and
     * registers it as an Observer or refresh listener.
     */
    public UiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // The cast happens whatever kind holds, so an instance used as a refresh listener must
        // wrap a LocationsFragment. checkNotNullParameter throws before any view model is touched
        // if target is null.
        LocationsFragment fragment = (LocationsFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ShopsViewModel model = fragment.getShopsViewModel();
        Objects.requireNonNull(model);
        // The pull-to-refresh gesture only starts the reload task on the view model. Nothing here
        // stops the spinner; that is left to whatever observes the resulting state.
        model.launch(new ShopsReloadLocationsTask(model, null));
    }

    /**
     * The type of value depends on kind. It is a String for 7, 15, 17 and 18; a CardState for 8 and
     * 9; a Boolean for 10, 14 and 19; a UserEvent for 11, 12 and 16; an Outcome for 13; a
     * ShopsState for 22; and a List for 21 and the default branch.
     */
    @Override
    public final void onChanged(Object value) {
        // Read once up front and used by the login (11) and register (12) branches, which both
        // compare the emitted event by identity against it.
        UserViewModel.UserEvent loggedIn = UserViewModel.UserEvent.USER_LOGGED_IN;
        // Only the donate branch (16) assigns this. It stays null there when the fragment has no
        // points toolbar.
        String pointsText = null;
        switch (this.kind) {
            case 7: {
                // The emitted string is shown in a dialog titled Error with style 0, the same
                // style the warning dialogs in cases 8, 10 and 13 use.
                QuestionCardFragment fragment = (QuestionCardFragment) this.target;
                String error = (String) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity context = fragment.requireActivity();
                MessageDialog dialog = new MessageDialog(context);
                dialog.binding.title.setText("Error");
                dialog.applyStyle(0);
                // A null message throws here, after the dialog is built but before show, so
                // nothing appears on screen.
                Intrinsics.checkNotNullExpressionValue(error, "it");
                dialog.setMessage(error);
                dialog.show();
                return;
            }
            case 8: {
                ScanCardFragment fragment = (ScanCardFragment) this.target;
                CardViewModel.CardState state = (CardViewModel.CardState) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Maps the state to a small code: LOADING gives 1, FOUND gives 2, NOT_FOUND gives
                // 3, and any other state, null included, gives -1. The checks use identity, so
                // null needs no special handling.
                int mapped = state == CardViewModel.CardState.LOADING ? 1 : state == CardViewModel.CardState.FOUND ? 2 : state == CardViewModel.CardState.NOT_FOUND ? 3 : -1;
                if (mapped != 1) {
                    if (mapped != 2) {
                        if (mapped != 3) {
                            // Code -1, meaning any state other than the three above, leaves the
                            // screen unchanged.
                            return;
                        }
                        // NOT_FOUND shows a warning dialog with the card_not_found text. Its
                        // buttons are wired to an AddCardOptionClickListener built from this
                        // fragment and mode 1.
                        FragmentActivity context = fragment.requireActivity();
                        MessageDialog dialog = new MessageDialog(context);
                        dialog.applyStyle(0);
                        String message = fragment.getString(R.string.card_not_found);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.card_not_found)");
                        dialog.setMessage(message);
                        dialog.binding.title.setText("Warning");
                        dialog.setButtonListeners(new AddCardOptionClickListener(fragment, 1));
                        dialog.show();
                        return;
                    } else {
                        // FOUND replaces the content of addCardContainer in the parent fragment
                        // manager with an AddedCardFragment. commit() schedules the change, so it
                        // runs on a later pass of the main thread.
                        FragmentManager manager = fragment.getParentFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.addCardContainer, new AddedCardFragment());
                        transaction.commit();
                        return;
                    }
                } else {
                    // LOADING only reveals the progress overlay. The view binding must already be
                    // set, so this state must not arrive before the fragment's view exists.
                    ScanCardBinding scanBinding = fragment.scanBinding;
                    if (scanBinding == null) {
                        // Throws UninitializedPropertyAccessException naming the binding. The
                        // throw on the next line is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    scanBinding.progressContainer.setVisibility(View.VISIBLE);
                    return;
                }
            }
            case 9: {
                AddCardCodeFragment fragment = (AddCardCodeFragment) this.target;
                CardViewModel.CardState status = (CardViewModel.CardState) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every other status, null included, builds the tabs through setupTabs.
                if (status == CardViewModel.CardState.GENERATION_STARTED) {
                    // GENERATION_STARTED reveals the progress overlay and needs the binding to be
                    // initialised, just like the LOADING path in case 8.
                    QrCodeBinding qrCodeBinding = fragment.binding;
                    if (qrCodeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    qrCodeBinding.progressContainer.setVisibility(View.VISIBLE);
                    return;
                } else {
                    fragment.setupTabs();
                    return;
                }
            }
            case 10: {
                EmailValidateFragment fragment = (EmailValidateFragment) this.target;
                Boolean isValidated = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Null and false are both ignored. The null check comes first so that unboxing a
                // null Boolean cannot throw.
                if (isValidated != null && isValidated) {
                    SessionPrefs persistenceService = fragment.getPersistenceService();
                    // The in-memory field is updated before the preference. commit() writes
                    // synchronously, so the verified flag is on disk before any next screen is
                    // shown.
                    persistenceService.emailVerified = isValidated.booleanValue();
                    persistenceService.prefs.edit().putBoolean("email_verified", isValidated.booleanValue()).commit();
                    // Priority order: a stored card number leads to the code screen; otherwise a
                    // user whose noCustomerCards flag is false is asked the card question;
                    // otherwise a retry dialog is shown. For example, an empty cardNumber with
                    // noCustomerCards false opens QuestionCardFragment.
                    if (fragment.getPersistenceService().cardNumber.length() > 0) {
                        FragmentManager manager = fragment.getParentFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.addCardContainer, new AddCardCodeFragment());
                        transaction.commit();
                        return;
                    } else if (!fragment.getPersistenceService().noCustomerCards) {
                        FragmentManager manager = fragment.getParentFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.addCardContainer, new QuestionCardFragment());
                        transaction.commit();
                        return;
                    } else {
                        // Last resort: a dialog with an empty title and the card_try_again text. A
                        // DialogDismissListener bound to the fragment runs when the dialog closes.
                        FragmentActivity context = fragment.requireActivity();
                        MessageDialog dialog = new MessageDialog(context);
                        dialog.binding.title.setText("");
                        dialog.applyStyle(0);
                        String message = fragment.getString(R.string.card_try_again);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.card_try_again)");
                        dialog.setMessage(message);
                        dialog.setOnDismissListener(new DialogDismissListener(fragment));
                        dialog.show();
                        return;
                    }
                }
                // Reached when the value is null or false: no state or preference changes.
                return;
            }
            case 11: {
                LoginActivity activity = (LoginActivity) this.target;
                UserViewModel.UserEvent event = (UserViewModel.UserEvent) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every other event is ignored. On login, the loading dialog closes before
                // MainActivity starts.
                if (event == loggedIn) {
                    activity.dismissLoadingDialog();
                    // NEW_TASK together with CLEAR_TASK empties the task before MainActivity
                    // starts, so pressing back does not return to the login screen.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // After login, email validation is switched off. The register branch passes
                    // true instead. Both skip a session reload and ask for device-token
                    // registration.
                    intent.putExtra("emailShouldBeValidated", false);
                    intent.putExtra("shouldReloadSession", false);
                    intent.putExtra("shouldRegisterDeviceToken", true);
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
            case 12: {
                RegisterActivity activity = (RegisterActivity) this.target;
                UserViewModel.UserEvent event = (UserViewModel.UserEvent) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (event == loggedIn) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // A freshly registered user still has to validate the email address, unlike
                    // the login path.
                    intent.putExtra("emailShouldBeValidated", true);
                    intent.putExtra("shouldReloadSession", false);
                    intent.putExtra("shouldRegisterDeviceToken", true);
                    activity.startActivity(intent);
                    // Unlike the login branch, this one also finishes the activity explicitly, and
                    // it does not dismiss a loading dialog.
                    activity.finish();
                    return;
                }
                return;
            }
            case 13: {
                ResetPasswordActivity activity = (ResetPasswordActivity) this.target;
                UserViewModel.Outcome outcome = (UserViewModel.Outcome) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Null maps to -1 and does nothing. SUCCESS maps to 1. Any other non-null outcome
                // maps to 2 and is treated as an unknown address.
                int mapped = outcome == null ? -1 : outcome == UserViewModel.Outcome.SUCCESS ? 1 : 2;
                if (mapped == 1) {
                    MessageDialog mailDialog = new MessageDialog(activity);
                    String message = activity.getString(R.string.check_email_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.check_email_message)");
                    mailDialog.setMessage(message);
                    String title = activity.getString(R.string.check_email_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.check_email_title)");
                    mailDialog.setTitle(title);
                    mailDialog.show();
                    // The new dialog replaces the activity's dialog reference. A dialog shown
                    // earlier is not dismissed by this branch.
                    activity.dialog = mailDialog;
                    return;
                } else if (mapped == 2) {
                    MessageDialog mailDialog = new MessageDialog(activity);
                    mailDialog.setTitle("Warning");
                    String message = activity.getString(R.string.mail_not_found);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mail_not_found)");
                    mailDialog.setMessage(message);
                    // Only the failure dialog gets style 0. The success dialog keeps the default
                    // style.
                    mailDialog.applyStyle(0);
                    mailDialog.show();
                    activity.dialog = mailDialog;
                    return;
                } else {
                    return;
                }
            }
            case 14: {
                // The target here is a view binding rather than a fragment. Its refresh layout
                // shows the spinner while the emitted flag is true.
                ContactBinding binding = (ContactBinding) this.target;
                Boolean isLoading = (Boolean) value;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // The Boolean is unboxed for setRefreshing, so a null emission throws
                // NullPointerException.
                binding.refreshLayout.setRefreshing(isLoading);
                return;
            }
            case 15: {
                DeleteAccountFragment fragment = (DeleteAccountFragment) this.target;
                String password = (String) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The first emission only records the password on the fragment. Every later
                // emission, once pendingPassword is non-null, closes the screen instead.
                if (fragment.pendingPassword == null) {
                    fragment.pendingPassword = password;
                    return;
                }
                ComponentActivity activity = fragment.requireActivity();
                // The keyboard is hidden before the back action so the soft keyboard does not stay
                // open over the previous screen.
                AppUtils.hideKeyboard(activity);
                activity.onBackPressed();
                return;
            }
            case 16: {
                DonateFragment fragment = (DonateFragment) this.target;
                UserViewModel.UserEvent event = (UserViewModel.UserEvent) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only DONATE_FAIL shows the failure toast. Every other event, null included,
                // falls through to the success dialog.
                if (event == UserViewModel.UserEvent.DONATE_FAIL) {
                    Toast.makeText(fragment.requireContext(), "Donate failed", Toast.LENGTH_LONG).show();
                    return;
                }
                Context context = fragment.requireContext();
                MessageDialog dialog = new MessageDialog(context);
                String title = fragment.getString(R.string.thank_you);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.thank_you)");
                dialog.setTitle(title);
                // Style 1 is used for this success dialog. The warning and error dialogs in other
                // branches use style 0.
                dialog.applyStyle(1);
                // Format arguments for donate_success, in order: the points text, the donor email
                // and the card.
                Object[] args = new Object[3];
                PointsToolbar pointsToolbar = fragment.appBarLayoutHelper;
                if (pointsToolbar != null) {
                    DonationData uiDonate = fragment.uiDonate;
                    Intrinsics.checkNotNull(uiDonate);
                    // uiDonate must be non-null, and its points must be a decimal string, or
                    // parseDouble throws NumberFormatException.
                    double parsed = Double.parseDouble(uiDonate.points);
                    // Checks whether the amount has no fractional part. 12.0 equals rint(12.0), so
                    // it is whole; 12.5 rounds to 12.0, so it is not.
                    boolean isWhole = parsed == Math.rint(parsed);
                    // Whole amounts print with no decimals and others with one: 12.0 becomes "12"
                    // and 12.5 becomes "12.5". String.format uses the default locale, so the
                    // decimal separator follows the device settings.
                    String formatted = String.format(isWhole ? "%.0f" : "%.1f", Arrays.copyOf(new Object[]{parsed}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
                    String singular = pointsToolbar.pointsSingular;
                    Intrinsics.checkNotNull(singular);
                    // With an empty singular label, formatPoints builds the text from the number
                    // alone. Otherwise pluralize receives the value, the whole flag, the formatted
                    // number and both labels, so it can pick between them.
                    if (singular.length() == 0) {
                        pointsText = pointsToolbar.formatPoints(formatted);
                    } else {
                        String singularLabel = pointsToolbar.pointsSingular;
                        Intrinsics.checkNotNull(singularLabel);
                        String label = pointsToolbar.pointsLabel;
                        Intrinsics.checkNotNull(label);
                        pointsText = pointsToolbar.pluralize(parsed, isWhole, formatted, singularLabel, label);
                    }
                }
                args[0] = pointsText;
                DonationData uiDonate = fragment.uiDonate;
                Intrinsics.checkNotNull(uiDonate);
                args[1] = uiDonate.email;
                uiDonate = fragment.uiDonate;
                Intrinsics.checkNotNull(uiDonate);
                args[2] = uiDonate.card;
                // The three values fill the donate_success placeholders in order. The dialog
                // buttons then use a DonateBackClickListener built from this fragment with mode 1.
                String message = fragment.getString(R.string.donate_success, args);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.donate_success, appBarLayoutHelper?.getPointsText(uiDonate!!.points.toDouble()),\n                        uiDonate!!.email, uiDonate!!.card)");
                dialog.setMessage(message);
                dialog.setButtonListeners(new DonateBackClickListener(fragment, 1));
                dialog.show();
                return;
            }
            case 17: {
                EditPasswordFragment fragment = (EditPasswordFragment) this.target;
                String password = (String) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same pattern as case 15: the first emission stores the current password, and
                // each later one hides the keyboard and goes back.
                if (fragment.currentPassword == null) {
                    fragment.currentPassword = password;
                    return;
                }
                ComponentActivity activity = fragment.requireActivity();
                AppUtils.hideKeyboard(activity);
                activity.onBackPressed();
                return;
            }
            case 18: {
                EditProfileFragment fragment = (EditProfileFragment) this.target;
                String message = (String) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The emitted message is not used. Any emission, null included, returns to the
                // previous screen.
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 19: {
                DialogBinding binding = (DialogBinding) this.target;
                Boolean isLoading = (Boolean) value;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // The binding's overlay must be a
                // SwipeRefreshLayout or the cast throws.
                ((SwipeRefreshLayout) binding.overlay).setRefreshing(isLoading);
                return;
            }
            case 21: {
                MailingFragment fragment = (MailingFragment) this.target;
                // A raw List is used here. Each element is cast to MailingOption in the loop
                // below, and a null list throws at the next check.
                List mailings = (List) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(mailings, "it");
                LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
                FragmentEmailSettingsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The container is emptied first, so every emission rebuilds the whole list
                // instead of adding rows to the old ones.
                binding.mailingsContainer.removeAllViews();
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each row is inflated from item_mailing with attachToRoot false, so the container
                // supplies layout params only. The row is added explicitly after its switch is
                // wired.
                View enableAllLayout = inflater.inflate(R.layout.item_mailing, binding.mailingsContainer, false);
                ((TextView) enableAllLayout.findViewWithTag("name")).setText(fragment.getString(R.string.email_enable_all));
                Switch enableAll = (Switch) enableAllLayout.findViewWithTag("on");
                Intrinsics.checkNotNullExpressionValue(enableAll, "enableAllLayout.findViewWithTag(\"on\")");
                // The switch and its listener are stored on the fragment so that the code after
                // the loop can detach and re-attach them around a programmatic setChecked.
                fragment.enableAll = enableAll;
                EnableAllSwitchListener enableAllSwitchListener = new EnableAllSwitchListener(fragment);
                fragment.enableAllListener = enableAllSwitchListener;
                enableAll.setOnCheckedChangeListener(enableAllSwitchListener);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.mailingsContainer.addView(enableAllLayout);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The disable-all row is built from the same template and with the same
                // stored-switch and stored-listener pattern, directly below enable-all.
                View disableAllLayout = inflater.inflate(R.layout.item_mailing, binding.mailingsContainer, false);
                ((TextView) disableAllLayout.findViewWithTag("name")).setText(fragment.getString(R.string.email_disable_all));
                Switch disableAll = (Switch) disableAllLayout.findViewWithTag("on");
                Intrinsics.checkNotNullExpressionValue(disableAll, "disableAllLayout.findViewWithTag(\"on\")");
                fragment.disableAll = disableAll;
                DisableAllSwitchListener disableAllSwitchListener = new DisableAllSwitchListener(fragment);
                fragment.disableAllListener = disableAllSwitchListener;
                disableAll.setOnCheckedChangeListener(disableAllSwitchListener);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.mailingsContainer.addView(disableAllLayout);
                // Reset before summing so repeated emissions don't accumulate. Only selected mailings
                // add their flag: flags 2, 3 and 5 with the first and last selected give 7.
                fragment.checkedPointsTotal = 0;
                // Unchecked cast: any element that is not a MailingOption throws
                // ClassCastException when the loop reads it.
                for (MailingOption mailing : (List<MailingOption>) mailings) {
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View layout = inflater.inflate(R.layout.item_mailing, binding.mailingsContainer, false);
                    TextView textView = (TextView) layout.findViewWithTag("name");
                    String label;
                    // Known server names map to localized string resources, and unknown names are
                    // shown as they are. For example, "Birthday" shows email_birthday, while
                    // "Newsletter" shows "Newsletter". A null name throws NullPointerException in
                    // the string switch.
                    switch (mailing.name) {
                        case "Voucher":
                            label = fragment.getString(R.string.email_voucher);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_voucher)");
                            break;
                        case "MissYou":
                            label = fragment.getString(R.string.email_miss_you);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_miss_you)");
                            break;
                        case "Transaction":
                            label = fragment.getString(R.string.email_transaction);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_transaction)");
                            break;
                        case "Personal":
                            label = fragment.getString(R.string.email_personal);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_personal)");
                            break;
                        case "Birthday":
                            label = fragment.getString(R.string.email_birthday);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_birthday)");
                            break;
                        case "Balance":
                            label = fragment.getString(R.string.email_balance);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_balance)");
                            break;
                        case "General":
                            label = fragment.getString(R.string.email_general);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.email_general)");
                            break;
                        default:
                            label = mailing.name;
                            break;
                    }
                    textView.setText(label);
                    // The row carries its MailingOption, so the fragment, shared as listener by every
                    // row, can tell which mailing changed.
                    layout.setTag(mailing);
                    Switch toggle = (Switch) layout.findViewWithTag("on");
                    // The initial state is set before the fragment is attached as listener, so
                    // filling the row does not fire the fragment's onCheckedChanged.
                    toggle.setChecked(mailing.selected);
                    toggle.setOnCheckedChangeListener(fragment);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.mailingsContainer.addView(layout);
                    // Each selected mailing adds its flag to the total once per rebuild.
                    // Unselected mailings add nothing.
                    if (mailing.selected) {
                        fragment.checkedPointsTotal += mailing.flag;
                    }
                }
                Switch enableAllSwitch = fragment.enableAll;
                if (enableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                    throw null;
                }
                // The listener is detached before setChecked so this programmatic update does not
                // run EnableAllSwitchListener. The stored listener is re-attached right after.
                enableAllSwitch.setOnCheckedChangeListener(null);
                enableAllSwitch = fragment.enableAll;
                if (enableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                    throw null;
                }
                // The switch shows whether the fragment reports every mailing as enabled, based on
                // the rows just built.
                enableAllSwitch.setChecked(fragment.areAllEnabled());
                enableAllSwitch = fragment.enableAll;
                if (enableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                    throw null;
                }
                CompoundButton.OnCheckedChangeListener enableAllListener = fragment.enableAllListener;
                if (enableAllListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enableAllListener");
                    throw null;
                }
                enableAllSwitch.setOnCheckedChangeListener(enableAllListener);
                enableAllSwitch = fragment.enableAll;
                if (enableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                    throw null;
                }
                // When every mailing is on, the switch is disabled so it cannot be turned off
                // directly. The next rebuild inflates a fresh, enabled switch.
                if (enableAllSwitch.isChecked()) {
                    enableAllSwitch = fragment.enableAll;
                    if (enableAllSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                        throw null;
                    }
                    enableAllSwitch.setEnabled(false);
                }
                // The disable-all switch follows the same detach, set and re-attach order, with
                // its state taken from areAllDisabled.
                Switch disableAllSwitch = fragment.disableAll;
                if (disableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                    throw null;
                }
                disableAllSwitch.setOnCheckedChangeListener(null);
                disableAllSwitch = fragment.disableAll;
                if (disableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                    throw null;
                }
                disableAllSwitch.setChecked(fragment.areAllDisabled());
                disableAllSwitch = fragment.disableAll;
                if (disableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                    throw null;
                }
                CompoundButton.OnCheckedChangeListener disableAllListener = fragment.disableAllListener;
                if (disableAllListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disableAllListener");
                    throw null;
                }
                disableAllSwitch.setOnCheckedChangeListener(disableAllListener);
                disableAllSwitch = fragment.disableAll;
                if (disableAllSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                    throw null;
                }
                // Mirrors the enable-all rule: once every mailing is off, the disable-all switch
                // cannot be toggled until the next emission inflates a new one.
                if (disableAllSwitch.isChecked()) {
                    disableAllSwitch = fragment.disableAll;
                    if (disableAllSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                        throw null;
                    }
                    disableAllSwitch.setEnabled(false);
                }
                return;
            }
            case 22: {
                ManageParticipantsFragment fragment = (ManageParticipantsFragment) this.target;
                ShopsViewModel.ShopsState state = (ShopsViewModel.ShopsState) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The state must be non-null; reading shops from a null state throws
                // NullPointerException.
                List<ShopStatus> shops = state.shops;
                FragmentBinding fragmentBinding = fragment.binding;
                if (fragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // footerView must be a RecyclerView, or the cast throws ClassCastException.
                RecyclerView recyclerView = (RecyclerView) fragmentBinding.footerView;
                SessionPrefs persistenceService = fragment.persistenceService;
                if (persistenceService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("persistenceService");
                    throw null;
                }
                // Each emission installs a new ShopAdapter with the fresh shop list, the session
                // preferences and the fragment. Any earlier adapter is dropped.
                recyclerView.setAdapter(new ShopAdapter(shops, persistenceService, fragment));
                return;
            }
            default: {
                PurchasesFragment fragment = (PurchasesFragment) this.target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment's adapter must already exist; requireNonNull throws
                // NullPointerException otherwise, before the list is swapped.
                TransactionAdapter transactionAdapter = fragment.adapter;
                Intrinsics.checkNotNullExpressionValue(list, "transactions");
                Objects.requireNonNull(transactionAdapter);
                // The adapter's list is replaced outright, then notifyDataSetChanged redraws every
                // row, because no per-item change is computed.
                transactionAdapter.transactions = list;
                transactionAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

}
