package app.addcard;

import androidx.fragment.app.Fragment;

import q9.h_2;

/**
 * Supplies the host activity's default factory, matching the activity-scoped store used for
 * CardViewModel.
 */
public final class ViewModelFactoryProvider extends h_2 implements p9.a_2 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        return androidx.recyclerview.widget.g.b(fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
