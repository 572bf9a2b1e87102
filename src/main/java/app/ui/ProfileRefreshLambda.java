package app.ui;

import app.function.l;

import q9.h_2;

import app.viewmodel.coroutines.LogoutCoroutine;

import nl.ralrotia.loyalty.ui.main.ProfileFragment;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

/**
 * Every call starts a logout on the fragment's current view model.
 */
public final class ProfileRefreshLambda extends h_2 implements l {
    public final ProfileFragment fragment;

    public ProfileRefreshLambda(ProfileFragment profileFragment) {
        super(1);
        this.fragment = profileFragment;
    }

    /**
     * The Boolean value is ignored, but a null argument throws when it is unboxed.
     */
    @Override
    public Object j(Object obj) {
        ((Boolean) obj).booleanValue();
        UserViewModel viewModel = this.fragment.getViewModel();
        // The view model's api exception resolver is passed along with the logout coroutine.
        viewModel.launch(viewModel.apiExceptionResolver, new LogoutCoroutine(viewModel, null));
        return f9.j_2.a;
    }
}
