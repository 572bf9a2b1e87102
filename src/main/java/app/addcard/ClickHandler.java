/*
 * One click listener shared by many screens: kind picks the branch, and target is cast to the type
 * that branch expects. A kind/target pair that does not match throws ClassCastException on the
 * first click. The branches move between add-card steps, start view model tasks, close dialogs,
 * and open an activity or a URL. Any kind not listed as a case is treated as a
 * TransactionsFragment.
 */
package app.addcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;
import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment;
import nl.ralrotia.loyalty.ui.main.MailingFragment;
import nl.ralrotia.loyalty.ui.main.PurchasesFragment;
import nl.ralrotia.loyalty.ui.main.RewardFragment;
import nl.ralrotia.loyalty.ui.main.TransactionsFragment;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import app.auth.FormValidator;
import app.auth.Reward;
import app.viewmodel.coroutines.CheckEmailValidationTask;
import app.viewmodel.coroutines.CustomerDeleteTask;
import app.viewmodel.coroutines.StringArrayJsonCodec;
import app.di.MessageDialog;
import kotlin.jvm.internal.Intrinsics;
import app.holders.DeleteAccountBinding;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch; it must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Used by two branches: case 5 sets it when the password is invalid, and case 9 sets it
        // when the URL is empty.
        boolean flag = false;
        switch (this.kind) {
            // Case 0 swaps the parent's addCardContainer to the code screen. requireParentFragment
            // throws IllegalStateException if the target is not nested in a parent fragment.
            case 0:
                AddedCardFragment addedCardFragment = (AddedCardFragment) this.target;
                Intrinsics.checkNotNullParameter(addedCardFragment, "this$0");
                FragmentManager fragmentManager = addedCardFragment.requireParentFragment().getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.addCardContainer, new AddCardCodeFragment());
                transaction.commit();
                return;
            // Case 1 does the same swap as case 0 but shows ScanCardFragment.
            case 1:
                QuestionCardFragment questionCardFragment = (QuestionCardFragment) this.target;
                Intrinsics.checkNotNullParameter(questionCardFragment, "this$0");
                FragmentManager questionParentManager = questionCardFragment.requireParentFragment().getChildFragmentManager();
                FragmentTransaction scanTransaction = questionParentManager.beginTransaction();
                scanTransaction.replace(R.id.addCardContainer, new ScanCardFragment());
                scanTransaction.commit();
                return;
            // Case 2 starts CheckEmailValidationTask through the view model, with its
            // apiExceptionResolver handling errors.
            case 2:
                EmailValidateFragment emailValidateFragment = (EmailValidateFragment) this.target;
                Intrinsics.checkNotNullParameter(emailValidateFragment, "this$0");
                UserViewModel viewModel = emailValidateFragment.getViewModel();
                viewModel.launch(viewModel.apiExceptionResolver, new CheckEmailValidationTask(viewModel, null));
                return;
            case 3:
                MessageDialog messageDialog = (MessageDialog) this.target;
                Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                messageDialog.dismiss();
                return;
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.target;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.startActivity(new Intent(loginActivity, ResetPasswordActivity.class));
                return;
            // Case 5 checks the password in two steps: it must be present, and only then is its
            // hashAppKey hash compared with pendingPassword. Example: an empty field gives
            // required false, so valid is false, the warning shows and nothing is deleted. A wrong
            // password gives matches false with the same result. Only when both checks pass is the
            // warning hidden and CustomerDeleteTask started.
            case 5:
                DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) this.target;
                Intrinsics.checkNotNullParameter(deleteAccountFragment, "this$0");
                DeleteAccountBinding deleteAccountBinding = deleteAccountFragment.binding;
                if (deleteAccountBinding != null) {
                    Resources resources = deleteAccountFragment.requireContext().getResources();
                    String password = deleteAccountBinding.confirmPassword.getEditText().getText().toString();
                    FormValidator formValidator = deleteAccountFragment.validationService;
                    if (formValidator != null) {
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        boolean required = formValidator.checkRequired(password, resources).valid;
                        boolean matches = true;
                        if (required) {
                            FormValidator passwordValidator = deleteAccountFragment.validationService;
                            if (passwordValidator != null) {
                                String hashAppKey = UtilsKt.hashAppKey(password);
                                String pendingPassword = deleteAccountFragment.pendingPassword;
                                // Reached only when a password was entered; a null pendingPassword
                                // then throws NullPointerException.
                                Intrinsics.checkNotNull(pendingPassword);
                                if (!passwordValidator.checkCurrentPassword(hashAppKey, pendingPassword, resources).valid) {
                                    matches = false;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("validationService");
                                throw null;
                            }
                        }
                        // Both flags are already computed, so the non-short-circuit & only
                        // combines them. matches defaults to true so that a missing password fails
                        // through required alone.
                        boolean valid = required & matches;
                        if (!valid) {
                            flag = true;
                        }
                        TextView warning = deleteAccountBinding.invalidPasswordWarning;
                        Intrinsics.checkNotNullExpressionValue(warning, "invalidPasswordWarning");
                        warning.setVisibility(flag ? View.VISIBLE : View.GONE);
                        if (valid) {
                            UserViewModel userViewModel = deleteAccountFragment.getUserViewModel();
                            userViewModel.launch(userViewModel.apiExceptionResolver, new CustomerDeleteTask(userViewModel, null));
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("validationService");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Case 6 saves the mailing choice. enableAll is checked first and wins even if
            // disableAll is also checked. If neither is checked, the mask from getCheckedPoints is
            // used. Then enabledState is set and the activity goes back.
            case 6:
                MailingFragment mailingFragment = (MailingFragment) this.target;
                Intrinsics.checkNotNullParameter(mailingFragment, "this$0");
                Switch enableAll = mailingFragment.enableAll;
                if (enableAll == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enableAll");
                    throw null;
                } else if (enableAll.isChecked()) {
                    StringArrayJsonCodec.setMailing$default(mailingFragment.getViewModel(), 65535, false, 2);
                } else {
                    Switch disableAll = mailingFragment.disableAll;
                    if (disableAll == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("disableAll");
                        throw null;
                    } else if (disableAll.isChecked()) {
                        StringArrayJsonCodec.setMailing$default(mailingFragment.getViewModel(), 0, false, 2);
                    } else {
                        StringArrayJsonCodec.setMailing$default(mailingFragment.getViewModel(), mailingFragment.getCheckedPoints(), false, 2);
                    }
                }
                mailingFragment.enabledState = true;
                mailingFragment.requireActivity().onBackPressed();
                return;
            case 7:
                PurchasesFragment purchasesFragment = (PurchasesFragment) this.target;
                Intrinsics.checkNotNullParameter(purchasesFragment, "this$0");
                purchasesFragment.showDatePicker();
                return;
            // Case 8 dismisses the voucher dialog if one is showing and clears the reference, so a
            // second click does nothing.
            case 8:
                RewardFragment rewardFragment = (RewardFragment) this.target;
                Intrinsics.checkNotNullParameter(rewardFragment, "this$0");
                Dialog dialog = rewardFragment.voucherDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                rewardFragment.voucherDialog = null;
                return;
            // Case 9 opens reward.logoUrl only when it is non-empty, using the clicked view's
            // context; an empty URL leaves the click with no effect.
            case 9:
                Reward reward = (Reward) this.target;
                Intrinsics.checkNotNullParameter(reward, "$reward");
                if (reward.logoUrl.length() <= 0) {
                    flag = true;
                }
                if (!flag) {
                    String url = reward.logoUrl;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "it.context");
                    UtilsKt.openUrl(url, context);
                    return;
                }
                return;
            default:
                TransactionsFragment transactionsFragment = (TransactionsFragment) this.target;
                Intrinsics.checkNotNullParameter(transactionsFragment, "this$0");
                transactionsFragment.showDatePicker();
                return;
        }
    }

    /**
     * The parameter order is (target, kind), the reverse of the field declarations.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
