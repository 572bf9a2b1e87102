/*
 * Posts the sign-in form to the edit-profile WebView. It reads the fragment's uiLogin, builds the
 * login URL from the persistence service, and sends the auth query as the body of a POST request.
 */
package app.loyalty.ui;

import java.nio.charset.StandardCharsets;

import app.di.AuthRequest;
import nl.ralrotia.loyalty.api.UserKt;
import nl.ralrotia.loyalty.ui.main.EditProfileFragment;

/**
 * Runs on the edit-profile screen (kind 2, the only one) when its logout page failed to load: the
 * sign-in form, once known, is posted anyway, so a page that cannot load either shows its error.
 */
public final class FragmentRunnable implements Runnable {
    public final EditProfileFragment fragment;

    public FragmentRunnable(EditProfileFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AuthRequest login = fragment.uiLogin;
        // With no uiLogin yet, the run does nothing, and the WebView keeps whatever it shows.
        if (login != null) {
            // postUrl sends the given bytes as the POST body to the URL, so the query string is
            // turned into UTF-8 bytes first.
            fragment.binding.webView.postUrl(UserKt.buildLoginUrl(fragment.getPersistenceService()),
                    UserKt.buildAuthQuery(login).getBytes(StandardCharsets.UTF_8));
        }
    }
}
