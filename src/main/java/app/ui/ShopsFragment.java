/*
 * Fragment whose whole view is a RecyclerView shop selector. It reads its selector type from the
 * "type" argument and observes the shared ShopsViewModel's mutableShopSelector through a
 * CallbackDispatcher. The view model is created lazily, using a store from
 * ShopsViewModelStoreProvider and the activity's default factory, so the first access has to
 * happen while the fragment is attached. onViewCreated stores the type before it registers the
 * observer, so the callback can already read getType.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.ui.CallbackDispatcher;
import app.databinding.FragmentShopsBinding;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import app.loyalty.ui.FragmentEditProfileBinding;

public final class ShopsFragment extends ShopsFragmentBase {
    /**
     * Has two slots, but only index 0, the reference for type, is filled; that reference is the
     * key passed to the delegate.
     */
    public static final KProperty<Object>[] PROPERTIES;
    /**
     * Stays null until onViewCreated assigns it.
     */
    public FragmentShopsBinding binding;
    /**
     * A notNull delegate: reading type before the first setValue throws IllegalStateException.
     */
    public final ReadWriteProperty typeProperty = Delegates.INSTANCE.notNull();
    /**
     * The lazy instance is created or fetched on the first getValue and cached after that.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopsViewModel.class), new ShopsViewModelStoreProvider(this), new ShopsViewModelFactoryProvider(this));

    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl typeReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShopsFragment.class), "type", "getType()I");
        properties[0] = typeReference;
        PROPERTIES = properties;
    }

    public final ShopsViewModel getShopsViewModel() {
        // The first call triggers both providers, and each calls requireActivity.
        return (ShopsViewModel) this.viewModel.getValue();
    }

    /**
     * The shop selector's type from the "type" argument; ShopAdapter takes it as its view type.
     */
    public final int getType() {
        return (Integer) this.typeProperty.getValue(this, PROPERTIES[0]);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_shops, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.fragment_shops, container, false)");
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The layout root must be a RecyclerView; the binding gets it twice, as root and as the
        // list.
        RecyclerView recyclerView = (RecyclerView) view;
        this.binding = new FragmentShopsBinding(recyclerView, recyclerView);
        // requireArguments throws if no arguments were set, and getInt returns 0 if "type" is
        // absent.
        int type = requireArguments().getInt("type");
        // Set before the observer is registered, so values delivered to the callback can already
        // read getType.
        this.typeProperty.setValue(this, PROPERTIES[0], Integer.valueOf(type));
        // The observer is bound to the view lifecycle, so LiveData removes it when the view is
        // destroyed; code 22 selects the CallbackDispatcher behavior.
        getShopsViewModel().mutableShopSelector.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 22));
    }
}
