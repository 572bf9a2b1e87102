/*
 * One-method interface, so Java and Kotlin callers can pass a lambda.
 */
package app.callback;

/**
 * Answer of a confirmation dialog: true for confirm, false for cancel.
 */
public interface ConfirmCallback {
    void onResult(boolean confirmed);
}
