/*
 * Adapts a Play services Task to a suspended Kotlin coroutine by acting as the task's completion
 * listener and passing its outcome to the stored continuation.
 */
package app.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class StringResultCompleter<TResult> implements OnCompleteListener<TResult> {
    public final Continuation<String> continuation;

    public StringResultCompleter(Continuation<? super String> continuation) {
        this.continuation = (Continuation<String>) continuation;
    }

    // Resumes with the task's result on success, otherwise with null
    @Override
    public final void onComplete(Task<TResult> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            // The cast throws ClassCastException if the task's result is not a String.
            continuation.resumeWith((String) task.getResult());
        } else {
            continuation.resumeWith(null);
        }
    }
}
