/*
 * Activity base that shows and hides one non-cancelable, transparent loading dialog, and swaps in
 * a ViewPump-based AppCompat delegate that wraps contexts through LocalizedContextWrapper.
 * showLoadingDialog dismisses any earlier dialog first, so loadingDialog holds at most one;
 * dismissLoadingDialog clears the field. The delegate is built on the first getDelegate call, from
 * the superclass delegate.
 */
package app.di;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import nl.bakkerswart.bakkerswart.R;
import app.function.Supplier;

public abstract class LoadingDialogActivity extends AppCompatActivity {

    public Dialog loadingDialog;

    public final void showLoadingDialog() {
        // An activity that is finishing gets no new dialog.
        if(isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        loadingDialog = new Dialog(this);

        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.setCancelable(false);
        Window dialogWindow = Objects.requireNonNull(loadingDialog.getWindow());
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(attributes);
        // The no-title feature is requested before setContentView, the order Dialog requires.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater()
                .inflate(R.layout.dialog_loading, null, false);
        Objects.requireNonNull(dialogView, "rootView");
        LinearLayout dialogLayout = (LinearLayout) dialogView;
        loadingDialog.setContentView(dialogLayout);
        // Removing the layout background leaves only the transparent window behind the content.
        dialogLayout.setBackground(null);

        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final Lazy delegate = LazyKt.lazy(
            new Function0<ViewPumpAppCompatDelegate>() {
                @Override
                public ViewPumpAppCompatDelegate invoke() {
                    // Calling super through the outer class reaches AppCompatActivity's delegate,
                    // so the wrapper holds the original delegate and not itself.
                    AppCompatDelegate baseDelegate = LoadingDialogActivity.super.getDelegate();
                    Intrinsics.checkNotNullExpressionValue(baseDelegate, "super.getDelegate()");
                    return new ViewPumpAppCompatDelegate(
                            baseDelegate,
                            LoadingDialogActivity.this,
                            LocalizedContextWrapper.INSTANCE
                    );
                }
            }
    );

    @Override
    public AppCompatDelegate getDelegate() {
        return (AppCompatDelegate) delegate.getValue();
    }
}
