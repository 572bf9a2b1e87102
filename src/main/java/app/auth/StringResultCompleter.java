package app.auth;

/**
 * Adapts a task callback to a continuation that expects a String.
 */
public final class StringResultCompleter<TResult> implements x3.c_2 {
    public final i9.d_2<String> continuation;

    public StringResultCompleter(i9.d_2<? super String> continuation) {
        // Only a task result or null is ever passed to the continuation.
        this.continuation = (i9.d_2<String>) continuation;
    }

    // Resumes with the task's result on success, otherwise with null
    @Override
    public final void a(x3.h_2 task) {
        z1.a_2.l(task, "it");
        if (task.m()) {
            continuation.i(task.i());
        } else {
            // A task that did not succeed resumes with null, the same value as a null result, so
            // callers cannot tell the two apart.
            continuation.i(null);
        }
    }
}
