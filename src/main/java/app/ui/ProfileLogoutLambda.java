/*
 * Kotlin function object that takes one Boolean and returns Unit. Each invoke starts a
 * LogoutCoroutine on the fragment's UserViewModel through the view model's launch method.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.coroutines.LogoutCoroutine;

import nl.ralrotia.loyalty.ui.main.ProfileFragment;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

/**
 * Every call starts a logout on the fragment's current view model.
 */
public final class ProfileLogoutLambda extends Lambda implements Function1 {
    public final ProfileFragment fragment;

    public ProfileLogoutLambda(ProfileFragment profileFragment) {
        // super(1) gives the lambda an arity of one, matching Function1's single parameter.
        super(1);
        this.fragment = profileFragment;
    }

    /**
     * The Boolean value is ignored, but a null argument throws when it is unboxed.
     */
    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The view model is fetched on each call instead of being kept in a field.
        UserViewModel viewModel = this.fragment.getViewModel();
        // The view model's api exception resolver is passed along with the logout coroutine.
        viewModel.launch(viewModel.apiExceptionResolver, new LogoutCoroutine(viewModel, null));
        // Unit.INSTANCE is what Kotlin callers get back from a function with no result.
        return Unit.INSTANCE;
    }
}
