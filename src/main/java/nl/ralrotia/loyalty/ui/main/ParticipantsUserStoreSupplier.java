/*
 * Supplies the store that ActivityViewModelStores.getActivityViewModelStore returns for the held
 * fragment whenever the lazy calls invoke.
 */
package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import app.addcard.ActivityViewModelStores;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Store producer for ManageParticipantsFragment's UserViewModel. It is invoked only on first
 * access, so the fragment must be attached.
 */
public final class ParticipantsUserStoreSupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      // The fragment passed at construction is used unchanged, and no store is cached here.
      return ActivityViewModelStores.getActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
   }

   public ParticipantsUserStoreSupplier(Fragment fragment) {
      // super(0) gives the Lambda arity 0, as Function0 requires.
      super(0);
      this.fragment = fragment;
   }
}
