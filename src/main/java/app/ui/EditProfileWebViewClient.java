/*
 * Watches load failures in the edit-profile WebView and reacts according to the failed URL. If the
 * request for the logout URL fails, control goes back to the fragment through a FragmentRunnable
 * posted to the view. If any other main-frame load fails, a non-cancelable error dialog appears,
 * and its single button leaves the screen through EditProfileDiscardListener.
 */
package app.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.loyalty.ui.FragmentRunnable;
import kotlin.jvm.internal.Intrinsics;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.UserKt;
import nl.ralrotia.loyalty.ui.main.EditProfileFragment;

public final class EditProfileWebViewClient extends WebViewClient {
    public final EditProfileFragment fragment;

    public EditProfileWebViewClient(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // If the view, the request or the error is missing, the callback does nothing.
        if (!(error == null || request == null || view == null)) {
            String url = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
            // This is an exact comparison of the full request URL with the logout URL built from
            // the fragment's persistence service, so any difference in query or trailing slash
            // means no match.
            if (Intrinsics.areEqual(url, UserKt.buildLogoutUrl(this.fragment.getPersistenceService()))) {
                EditProfileFragment editProfileFragment = this.fragment;
                // post queues the runnable on the WebView's UI thread instead of running it inside
                // this callback.
                view.post(new FragmentRunnable(editProfileFragment, 2));
            } else if (request.isForMainFrame()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
                builder.setTitle("Error");
                builder.setMessage("Unexpected error");
                // Because the dialog is not cancelable, back and an outside tap cannot close it;
                // only the button below can.
                builder.setCancelable(false);
                EditProfileFragment currentFragment = this.fragment;
                // Any other failed page load shows a generic error dialog; a failed subresource
                // (an image, a script) of a loaded page shows none.
                EditProfileDiscardListener discardListener = new EditProfileDiscardListener(this, currentFragment);
                builder.setPositiveButton(R.string.new_changes_confirm, discardListener);
                builder.create().show();
            }
        }
    }
}
