/*
 * One-method callback that reports completion only, with no result or error.
 */
package app.callback;

/**
 * Called once the action it was handed to has completed.
 */
public interface ActionCallback {
    void onComplete();
}
