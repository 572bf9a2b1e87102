package app.di;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.function.Supplier;
import java.util.Objects;

import nl.bakkerswart.bakkerswart.R;

public abstract class LoadingDialogActivity extends d.h_2 {

    public Dialog loadingDialog;

    public final void showLoadingDialog() {
        // No dialog is shown once the activity is finishing.
        if(isFinishing()) {
            return;
        }
        // Any earlier dialog is dismissed first, so at most one is held.
        dismissLoadingDialog();
        loadingDialog = new Dialog(this);

        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and outside touches do not cancel it; dismissLoadingDialog removes it.
        loadingDialog.setCancelable(false);
        Window dialogWindow = Objects.requireNonNull(loadingDialog.getWindow());
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Clears dimming so the screen behind keeps full brightness.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(attributes);
        // Must run before setContentView, or the framework throws.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater()
                .inflate(R.layout.dialog_loading, null, false);
        Objects.requireNonNull(dialogView, "rootView");
        LinearLayout dialogLayout = (LinearLayout) dialogView;
        loadingDialog.setContentView(dialogLayout);
        dialogLayout.setBackground(null);

        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            // Reset to null so a later call does not touch a dismissed dialog.
            loadingDialog = null;
        }
    }

    public final f9.c_2 delegate = c.f_2.G(
            new Supplier<d.x_2>() {
                @Override
                public d.x_2 get() {
                    d.j_2 baseDelegate = LoadingDialogActivity.super.v();
                    z1.a_2.k(baseDelegate, "super.getDelegate()");
                    return new d.x_2(
                            baseDelegate,
                            LoadingDialogActivity.this,
                            LocalizedContextWrapper.INSTANCE
                    );
                }
            }
    );

    @Override
    public d.j_2 v() {
        return (d.j_2) delegate.getValue();
    }
}
