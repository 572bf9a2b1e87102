package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.g;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory producer paired with ViewModelStoreSupplier2. It is likewise invoked lazily on first
 * access to the view model.
 */
public final class ViewModelFactorySupplier2 extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      return g.b(this.fragment, "requireActivity().defaultViewModelProviderFactory");
   }

   public ViewModelFactorySupplier2(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
