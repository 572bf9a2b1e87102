/*
 * Returns the host activity's ViewModelStore when invoked; ProfileFragment passes it to
 * createViewModelLazy as the store producer, so its view model lives in the activity's scope.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProfileStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ProfileStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ActivityViewModelStores.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
    }
}
