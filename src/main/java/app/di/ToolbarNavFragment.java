package app.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.HashSet;
import java.util.Set;

import nl.bakkerswart.bakkerswart.R;

public final class ToolbarNavFragment extends Fragment {
    /**
     * Stays -1 without arguments; a bundle lacking layout_key reads as 0. onCreateView inflates
     * this value.
     */
    public int layoutRes = -1;
    public final s0.b_2 appBarConfiguration;

    public ToolbarNavFragment() {
        final Set<Integer> ignoredTopLevel = c.f_2.M(new Integer[]{
                R.id.nav1_fragment,
                R.id.nav2_fragment,
                R.id.nav3_fragment,
                R.id.nav4_fragment,
                R.id.nav_voucher_fragment
        });
        appBarConfiguration = new s0.b_2(
                new HashSet<>(ignoredTopLevel),
                null,
                new c.c_2(FalseSupplier.INSTANCE),
                null
        );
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

        // The activity layout must contain R.id.toolbar; it is looked up on every onStart.
        Toolbar mToolbar = requireActivity().findViewById(R.id.toolbar);
        NavController mNavController = NavHostFragment.findNavController(this);
        s0.e_2 destListener = new s0.e_2(
                mToolbar,
                appBarConfiguration
        );
        // report the current destination first, then listen for changes
        if (!mNavController.h.isEmpty()) {
            androidx.navigation.e_2 backStackEntry = mNavController.h.peekLast();
            destListener.a(
                    mNavController,
                    backStackEntry.h,
                    backStackEntry.i
            );
        }

        mNavController.l.add(destListener);
        mToolbar.setNavigationOnClickListener(
                new s0.c_2(
                        mNavController,
                        appBarConfiguration
                )
        );
    }

    /**
     * Stores layout and host id as arguments, so they survive re-creation of the fragment.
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
        z1.a_2.l(inflater, "inflater");
        // Inflated without attaching; the fragment manager adds the view to container.
        return inflater.inflate(layoutRes, container, false);
    }
}
