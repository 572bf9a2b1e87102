/*
 * Wraps the edit-profile WebView in a field so that screen code can reach it, as FragmentRunnable
 * does when it posts the sign-in form.
 */
package app.loyalty.ui;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * fragment_edit_profile, whose root is the WebView itself; the last argument numbers the layout
 */
public final class FragmentEditProfileBinding {
   @NonNull
   public final WebView webView;

   public FragmentEditProfileBinding(@NonNull WebView rootView, @NonNull WebView webView, int layout) {
      this.webView = webView;
   }
}
