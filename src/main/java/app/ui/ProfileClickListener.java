package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.di.LoadingDialogActivity;
import app.viewmodel.coroutines.UserUnregisterDeviceTask;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.main.ProfileFragment;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

/**
 * Mode 0 opens password editing; any other mode unregisters the device's push token and then runs
 * the logout.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ProfileFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                NavHostFragment.findNavController(this$0).navigate(R.id.action_edit_password);
                return;
            default:
                ProfileFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                FragmentActivity activity = this$02.getActivity();
                Unit resultUnit = null;
                // The loading dialog appears only when the host is a LoadingDialogActivity;
                // otherwise the flow goes on without one.
                LoadingDialogActivity loadingDialogActivity = activity instanceof LoadingDialogActivity ? (LoadingDialogActivity) activity : null;
                if (loadingDialogActivity != null) {
                    loadingDialogActivity.showLoadingDialog();
                }
                UserViewModel viewModel = this$02.getViewModel();
                ProfileLogoutLambda logout = new ProfileLogoutLambda(this$02);
                Objects.requireNonNull(viewModel);
                String pushToken = viewModel.persistence.currentToken;
                // resultUnit records whether the unregister call was launched. With no stored
                // token, logout runs at once with false.
                if (pushToken != null) {
                    // The logout is handed to UserUnregisterDeviceTask, so it runs when the unregister
                    // call finishes, not here.
                    viewModel.launchExceptional(new UserUnregisterDeviceTask(viewModel, pushToken, logout, null));
                    resultUnit = Unit.INSTANCE;
                }
                if (resultUnit == null) {
                    logout.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
