/*
 * Produces the view model store that ActivityViewModelStores returns for the held fragment, asked
 * afresh on every invoke.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.addcard.ActivityViewModelStores;

/**
 * Store supplier for the shops view model lazy. It delegates to ActivityViewModelStores with this
 * fragment.
 */
public final class NewsShopsStoreSupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   public NewsShopsStoreSupplier(Fragment fragment) {
      super(0);
      // Only the fragment is kept; nothing is resolved until invoke, so construction works before
      // the fragment is attached.
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
   }
}
