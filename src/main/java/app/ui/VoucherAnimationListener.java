/*
 * Animation listener for VoucherFragment. When the animation ends, it waits 400 ms on the main
 * thread and then runs VoucherDelayRunnable with code 8 against the fragment. Start only logs, and
 * cancel and repeat only check their argument.
 */
package app.ui;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import app.loyalty.ui.VoucherDelayRunnable;
import nl.ralrotia.loyalty.ui.main.VoucherFragment;

public final class VoucherAnimationListener implements Animator.AnimatorListener {
    public final VoucherFragment fragment;

    public VoucherAnimationListener(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The handler is bound to the main looper, so the delayed action runs on the UI thread;
        // the fragment stays referenced until it fires.
        new Handler(Looper.getMainLooper()).postDelayed(new VoucherDelayRunnable(this.fragment, 8), 400);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Log.e("Super", "Anim Start");
    }
}
