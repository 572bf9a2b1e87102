/*
 * Returns the ViewModelStore that ActivityViewModelStores gives for the held fragment;
 * EditPasswordFragment pairs it with ViewModelFactorySupplier for its lazy UserViewModel.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
   }

   public ViewModelStoreSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
