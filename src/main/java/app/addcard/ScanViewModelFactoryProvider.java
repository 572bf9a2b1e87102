package app.addcard;

import androidx.fragment.app.Fragment;

import q9.h_2;

/**
 * Supplies the host activity's default factory, paired with the activity store used for
 * CardViewModel.
 */
public final class ScanViewModelFactoryProvider extends h_2 implements p9.a_2 {
    public final Fragment fragment;

    public ScanViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        return androidx.recyclerview.widget.g.b(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
