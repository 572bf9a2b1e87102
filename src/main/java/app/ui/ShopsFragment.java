package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.FragmentEditProfileBinding;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;

/**
 * Fragment showing the shops list in a single RecyclerView root. Its view model comes from the
 * activity's store, so ShopsViewModel is shared across the activity.
 */
public final class ShopsFragment extends BaseHiltFragment {
    public static final KProperty<Object>[] PROPERTIES;
    public FragmentEditProfileBinding binding;
    public final ReadWriteProperty typeProperty = new t9.a_2<>();
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, q9.s_2.a(ShopsViewModel.class), new ShopsViewModelStoreProvider(this), new ShopsViewModelFactoryProvider(this));

    static {
        KProperty[] properties = new KProperty[2];
        q9.j_2 typeReference = new q9.j_2(q9.s_2.a(ShopsFragment.class), "type", "getType()I");
        Objects.requireNonNull(q9.s_2.a);
        properties[0] = typeReference;
        PROPERTIES = properties;
    }

    public final ShopsViewModel getViewModel() {
        return (ShopsViewModel) this.viewModel.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_shops, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.fragment_shops, container, false)");
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The inflated layout root must itself be a RecyclerView, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) view;
        this.binding = new FragmentEditProfileBinding(recyclerView, recyclerView, 18);
        int type = o0().getInt("type");
        this.typeProperty.setValue(this, PROPERTIES[0], Integer.valueOf(type));
        // The shop selector is observed only after binding and type are set, so the first emission
        // finds both ready.
        getViewModel().mutableShopSelector.f(J(), new CallbackDispatcher(this, 22));
    }
}
