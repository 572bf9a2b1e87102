/*
 * Provides the store in which the delete-account UserViewModel is kept. It is called once, when
 * the lazy is first read, which places that ViewModel in the activity's store rather than this
 * fragment's.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's ViewModelStore.
public final class DeleteAccountStoreProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	public DeleteAccountStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
	}
}
