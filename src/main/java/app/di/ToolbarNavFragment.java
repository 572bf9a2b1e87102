/*
 * Fragment that inflates a layout resource passed in its arguments and, on each start, binds the
 * activity's toolbar to this fragment's NavController. newInstance stores the layout and a host id
 * in the argument bundle; onCreate reads the layout back before onCreateView inflates it. The five
 * listed destinations count as top level, so the toolbar shows no up arrow on them.
 */
package app.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import java.util.HashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import nl.bakkerswart.bakkerswart.R;

public final class ToolbarNavFragment extends Fragment {
    /**
     * Stays -1 when the fragment has no arguments, as onCreate only overwrites it from a bundle.
     */
    public int layoutRes = -1;
    public final AppBarConfiguration appBarConfiguration;

    public ToolbarNavFragment() {
        final Set<Integer> ignoredTopLevel = SetsKt.setOf(new Integer[]{
                R.id.nav1_fragment,
                R.id.nav2_fragment,
                R.id.nav3_fragment,
                R.id.nav4_fragment,
                R.id.nav_voucher_fragment
        });
        // The fallback up listener is asked when the NavController cannot navigate up; returning
        // false reports that nothing handled it.
        appBarConfiguration = new AppBarConfiguration.Builder(new HashSet<>(ignoredTopLevel))
                .setFallbackOnNavigateUpListener(FalseSupplier.INSTANCE::invoke)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            layoutRes = bundle.getInt("layout_key");
            bundle.getInt("nav_host_key");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The toolbar is looked up in the activity's views, not this fragment's, so it must belong
        // to the activity layout.
        Toolbar mToolbar = requireActivity().findViewById(R.id.toolbar);
        NavController mNavController = NavHostFragment.findNavController(this);
        // report the current destination first, then listen for changes
        // (the toolbar's navigation icon navigates up)
        NavigationUI.setupWithNavController(
                mToolbar,
                mNavController,
                appBarConfiguration
        );
    }

    /**
     * Both ids go into the arguments so they survive the system recreating the fragment.
     */
    public static ToolbarNavFragment newInstance(int layout, int hostId) {
        ToolbarNavFragment fragment = new ToolbarNavFragment();
        Bundle args = new Bundle();
        args.putInt("layout_key", layout);
        args.putInt("nav_host_key", hostId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(layoutRes, container, false);
    }
}
