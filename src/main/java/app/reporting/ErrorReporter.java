/*
 * Eagerly created singleton whose report writes a throwable to the log at error level, with its
 * stack trace.
 */
package app.reporting;

import android.util.Log;

/**
 * Reports failures that nothing else handles. Crash reporting can't reach its servers here, so a
 * report is written to the log with its stack trace.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        // A throwable without a message logs the text null.
        Log.e("ErrorReporter", String.valueOf(throwable.getMessage()), throwable);
    }
}
