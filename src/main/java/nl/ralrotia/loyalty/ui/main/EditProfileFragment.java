/*
 * Shows profile editing as web content in a WebView that is the whole fragment view. onViewCreated
 * installs EditProfileWebViewClient, enables JavaScript and observes accountSettings and
 * messageEvents on UserViewModel. Each onStart loads the logout URL built from SessionPrefs.
 * onResume follows, and when uiLogin is set it posts the query built from it to the login URL as
 * UTF-8 bytes.
 */
package nl.ralrotia.loyalty.ui.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.auth.SessionPrefs;
import app.di.AuthRequest;
import app.di.PointsToolbar;
import app.loyalty.ui.CallbackDispatcher;
import app.loyalty.ui.FragmentEditProfileBinding;
import app.loyalty.ui.UiCallbackDispatcher;
import app.ui.AppBarFragment;
import app.ui.EditProfileFragmentBase;
import app.ui.EditProfileWebViewClient;

import dagger.hilt.android.AndroidEntryPoint;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UserKt;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
public final class EditProfileFragment extends EditProfileFragmentBase {

    @Inject
    public SessionPrefs persistenceService;

    /**
     * While this is null, onResume posts nothing and only the logout URL is loaded.
     */
    public AuthRequest uiLogin;

    public FragmentEditProfileBinding binding;
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ProfileViewModelStoreSupplier(this),
            new ProfileViewModelFactorySupplier(this));

    public EditProfileFragment() {
        super(R.layout.fragment_edit_profile);
    }

    public final SessionPrefs getPersistenceService() {
        return persistenceService;
    }

    @Override
    public void setupAppBar(@NotNull PointsToolbar appBarLayoutHelper,
                            @NotNull AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        appBarLayoutHelper.setStyle(2);
        appBarLayoutHelper.setTitle(getString(R.string.edit_profile));
        appBarLayoutHelper.setSaveVisibility(View.GONE);
        scanButtonConfigurer.onOffsetChanged(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume each time the fragment is shown, so this load is issued
        // before any login post.
        binding.webView.loadUrl(UserKt.buildLogoutUrl(getPersistenceService()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (uiLogin != null) {
            String authQuery = UserKt.buildAuthQuery(uiLogin);
            binding.webView.postUrl(UserKt.buildLoginUrl(getPersistenceService()),
                    authQuery.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The root view must itself be a WebView, otherwise this cast throws ClassCastException.
        WebView webView = (WebView) view;
        binding = new FragmentEditProfileBinding(webView, webView, 17);
        binding.webView.setWebViewClient(new EditProfileWebViewClient(this));
        // JavaScript is enabled before any URL is loaded, because loading starts only in onStart.
        binding.webView.getSettings().setJavaScriptEnabled(true);

        ((UserViewModel) viewModel.getValue()).accountSettings.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 18));
        ((UserViewModel) viewModel.getValue()).messageEvents.observe(getViewLifecycleOwner(), new UiCallbackDispatcher(this, 18));
    }
}
