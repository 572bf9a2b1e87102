/*
 * Gives the shops view model lazy the activity's default ViewModelProvider.Factory, read from the
 * fragment when invoked rather than at construction.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory supplier for the shops view model lazy, passed as the last createViewModelLazy argument.
 */
public final class NewsShopsFactorySupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   public NewsShopsFactorySupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      // requireActivity throws IllegalStateException if the fragment is detached at that moment.
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }
}
