/*
 * Lets the user change their password. onViewCreated binds three password inputs, a reset link and
 * a save text, and validateAndSubmit checks the inputs before handing a change request to
 * UserViewModel. The app-bar save button set up in setupAppBar and the in-layout click targets get
 * listeners that hold this fragment. The typed old password is hashed and compared with
 * currentPassword, so that field must be set before a non-empty old password is validated. binding
 * stays null until onViewCreated finds every view, so validateAndSubmit must not run earlier.
 */
package nl.ralrotia.loyalty.ui.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import app.addcard.DispatchingClickListener;
import app.auth.FormValidator;
import app.auth.ValidationResult;
import app.data.shop.UserDao;
import app.databinding.DialogBinding;
import app.di.AuthRequest;
import app.di.PointsToolbar;
import app.loyalty.ui.UiCallbackDispatcher;
import app.text.TextInputHelper;
import app.ui.AppBarFragment;
import app.ui.EditPasswordClickListener;
import app.ui.EditPasswordFragmentBase;
import app.viewmodel.coroutines.ChangePasswordTask;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UtilsKt;
import nl.ralrotia.loyalty.ui.TextInputLayout;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
public final class EditPasswordFragment extends EditPasswordFragmentBase {

    /**
     * Assigned only after all five child views are found; validateAndSubmit reads the three
     * password layouts through it.
     */
    public DialogBinding binding;

    @Inject public FormValidator validationService;
    @Inject public UserDao userDao;

    /**
     * Compared with the hash of the old-password input; Objects.requireNonNull throws if it is
     * still null when that comparison runs.
     */
    public String currentPassword;

    /**
     * The suppliers run on the first getValue, not at construction, so requireActivity is called
     * only once the fragment is attached.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));

    public EditPasswordFragment() {
        super(R.layout.fragment_edit_password);
    }

    public final FormValidator getValidationService() {
        return validationService;
    }

    @Override
    public void setupAppBar(@NotNull PointsToolbar appBarLayoutHelper,
                            @NotNull AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        appBarLayoutHelper.setStyle(2);
        appBarLayoutHelper.setTitle(getString(R.string.edit_password));
        appBarLayoutHelper.setSaveVisibility(View.VISIBLE);
        // The toolbar may have no save button, so the listener is attached only when saveButton is
        // non-null.
        EditPasswordClickListener saveListener = new EditPasswordClickListener(this, 1);
        View saveButton = appBarLayoutHelper.saveButton;
        if (saveButton != null) {
            saveButton.setOnClickListener(saveListener);
        }
        scanButtonConfigurer.onOffsetChanged(View.GONE);
    }

    /**
     * Every field is checked even after an earlier check fails, with && keeping a running result,
     * so all messages show at once. Example: an empty old password fails checkRequired, the hash
     * comparison is skipped, the new and repeat fields are still checked, and the method returns
     * before anything is launched.
     */
    public final void validateAndSubmit() {
        final Resources res = requireContext().getResources();

        String oldPassword = TextInputHelper.getText((TextInputLayout) binding.container);
        ValidationResult result = getValidationService().checkRequired(oldPassword, res);
        boolean isFormValid = result.valid;

        ((TextInputLayout) binding.container).setError(result.message);

        // The hash comparison runs only for a non-empty old password, and its message replaces the
        // required-check message on the same layout.
        if (isFormValid) {
            result = getValidationService().checkCurrentPassword(UtilsKt.hashAppKey(oldPassword),
                    Objects.requireNonNull(currentPassword), res);
            ((TextInputLayout) binding.container).setError(result.message);
            isFormValid = isFormValid && result.valid;
        }

        String newPassword = TextInputHelper.getText((TextInputLayout) binding.contentView);
        result = getValidationService().checkRequired(newPassword, res);
        ((TextInputLayout) binding.contentView).setError(result.message);
        isFormValid = isFormValid && result.valid;

        // The length check runs only when the required check left no error text, so an empty field
        // shows only the required message.
        if(((TextInputLayout) binding.contentView).getError().length() == 0){
            result = FormValidator.checkMinLength(getValidationService(), ((TextInputLayout) binding.contentView).getEditText().getText().toString(), res, 0, 4);
            ((TextInputLayout) binding.contentView).setError(result.message);
            isFormValid = isFormValid && result.valid;
        }

        String repeatNewPassword = TextInputHelper.getText((TextInputLayout) binding.overlay);
        result = getValidationService().checkRequired(repeatNewPassword, res);
        ((TextInputLayout) binding.overlay).setError(result.message);
        isFormValid = isFormValid && result.valid;

        // This uses the repeat field's own required result, not isFormValid, so a mismatch is
        // still reported when an earlier field failed.
        if (result.valid) {
            result = getValidationService().checkPasswordsMatch(repeatNewPassword, newPassword, res);
            ((TextInputLayout) binding.overlay).setError(result.message);
            isFormValid = isFormValid && result.valid;
        }

        // Any failed check stops here, so no request is built from invalid input.
        if (!isFormValid) {
            return;
        }

        UserViewModel userViewModel = (UserViewModel) viewModel.getValue();
        // The request carries the new password and its repeat; the current password is only
        // checked locally against currentPassword and is not sent.
        AuthRequest authRequest = new AuthRequest(newPassword, repeatNewPassword, 0);
        userViewModel.launchWithState(userViewModel.changePasswordState,
                new ChangePasswordTask(userViewModel, authRequest, null));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // id always names the view being looked up. When one is missing, the exception reports the
        // first absent ID: a layout without oldPassword leaves id = R.id.oldPassword.
        int id = R.id.newPassword;
        TextInputLayout newPassword = ViewBindings.findChildViewById(view, R.id.newPassword);
        if (newPassword != null) {
            id = R.id.oldPassword;
            TextInputLayout oldPassword = ViewBindings.findChildViewById(view, R.id.oldPassword);
            if (oldPassword != null) {
                id = R.id.repeatNewPassword;
                TextInputLayout repeatNewPassword = ViewBindings.findChildViewById(view, R.id.repeatNewPassword);
                if (repeatNewPassword != null) {
                    id = R.id.resetPassword;
                    TextView resetPassword = ViewBindings.findChildViewById(view, R.id.resetPassword);
                    if (resetPassword != null) {
                        id = R.id.save;
                        TextView save = ViewBindings.findChildViewById(view, R.id.save);
                        if (save != null) {
                            // The layout root is cast to NestedScrollView, so the layout must use
                            // one as its root.
                            binding = new DialogBinding((NestedScrollView) view, newPassword, oldPassword,
                                    repeatNewPassword, resetPassword, save);
                            oldPassword.setup();
                            newPassword.setup();
                            repeatNewPassword.setup();

                            oldPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            oldPassword.getEditText().setHint(getString(R.string.current_password));
                            newPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            newPassword.getEditText().setHint(getString(R.string.new_password));
                            repeatNewPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            repeatNewPassword.getEditText().setHint(getString(R.string.repeat_new_password));
                            ((TextView) binding.closeButton).setOnClickListener(new DispatchingClickListener(this, 6));
                            ((TextView) binding.titleView).setOnClickListener(new EditPasswordClickListener(this, 0));

                            // The observer is tied to the view lifecycle owner, so it is dropped
                            // when the view is destroyed and added again on the next
                            // onViewCreated.
                            userDao.observePassword().observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 17));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
