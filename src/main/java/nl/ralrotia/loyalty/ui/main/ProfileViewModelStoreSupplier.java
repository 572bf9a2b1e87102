/*
 * Returns the ViewModelStore that ActivityViewModelStores gives for the held fragment, as the
 * store for EditProfileFragment's lazy UserViewModel, looked up only when invoke runs.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileViewModelStoreSupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
   }

   public ProfileViewModelStoreSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
