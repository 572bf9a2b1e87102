/*
 * Adapts an ActionCallback to Animator's four-method listener and forwards only the end event;
 * start, cancel and repeat do nothing.
 */
package app.di;

import android.animation.Animator;

import app.callback.ActionCallback;

/**
 * Tells the callback when an animation ends; a cancelled animation also ends.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final ActionCallback callback;

    public AnimationEndListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A repeating animation reaches this method once, when its last repeat ends, not on each
        // repeat.
        this.callback.onComplete();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
