/*
 * Supplies the user view model lazy with the store that ActivityViewModelStores returns for the
 * held fragment, looked up on each invoke.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.addcard.ActivityViewModelStores;

/**
 * Store supplier for the user view model lazy. It delegates to ActivityViewModelStores with this
 * fragment.
 */
public final class NewsUserStoreSupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   public NewsUserStoreSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      // The fragment is only read here, so the supplier can be built before the fragment has an
      // activity.
      return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
   }
}
