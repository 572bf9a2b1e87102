package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.g;

import app.function.Supplier;

import internal.Lambda;

/**
 * Factory supplier for the shops view model lazy, passed as the last createViewModelLazy argument.
 */
public final class NewsFragment$b extends Lambda implements Supplier {
   public final Fragment fragment;

   public NewsFragment$b(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object get() {
      return g.b(this.fragment, "requireActivity().defaultViewModelProviderFactory");
   }
}
