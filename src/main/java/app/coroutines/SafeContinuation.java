/*
 * Wraps a continuation so a result is handed over once, whichever of the caller and the resumer
 * gets there first. The result field starts UNDECIDED and changes only by compare-and-set through
 * RESULT_UPDATER. resumeWith either parks the value for getOrThrowResult to return, or, if
 * getOrThrowResult already marked the field suspended, moves it to RESUMED and passes the value to
 * the delegate. A further resume throws.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {
   private volatile Object result;
   public final Continuation<T> delegate;
   @Deprecated
   public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(
           SafeContinuation.class, Object.class, "result");

   public SafeContinuation(Continuation<? super T> delegate) {
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      this.delegate = (Continuation<T>) delegate;
      this.result = undecided;
   }

   // returns the result, or the suspended marker if no result has arrived yet
   public final Object getOrThrowResult() {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object current = this.result;
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      if (current == undecided) {
         boolean updated;
         while (true) {
            // Claiming the undecided state tells a later resumeWith to forward to the delegate,
            // while this caller returns the suspended marker.
            if (RESULT_UPDATER.compareAndSet(this, undecided, suspended)) {
               updated = true;
               break;
            }

            // A failed compare-and-set with the field no longer undecided means a result arrived
            // in the meantime, so it is reread below.
            if (RESULT_UPDATER.get(this) != undecided) {
               updated = false;
               break;
            }
         }

         if (updated) {
            return suspended;
         }

         current = this.result;
      }

      // RESUMED means the value already went to the delegate, so the caller still sees suspension.
      if (current == CoroutineSingletons.RESUMED) {
         return suspended;
      }

      if (current instanceof Result.Failure) {
         throw rethrow(((Result.Failure) current).exception);
      }

      return current;
   }

   // stores the result if still undecided, otherwise resumes the suspended delegate
   @Override
   public void resumeWith(Object result) {
      while (true) {
         Object current = this.result;
         CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
         boolean updated = false;
         // While undecided, storing the value is enough; losing the race to getOrThrowResult sends
         // the outer loop round to the suspended branch.
         if (current == undecided) {
            do {
               if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
                  updated = true;
                  break;
               }
            } while (RESULT_UPDATER.get(this) == undecided);

            if (updated) {
               return;
            }
            continue;
         }

         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (current != suspended) {
            throw new IllegalStateException("Already resumed");
         }

         CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
         do {
            if (RESULT_UPDATER.compareAndSet(this, suspended, resumed)) {
               updated = true;
               break;
            }
         } while (RESULT_UPDATER.get(this) == suspended);

         if (updated) {
            // Only the thread that moved the field to RESUMED calls the delegate, so the delegate
            // is resumed at most once.
            delegate.resumeWith(result);
            return;
         }
      }
   }

   @Override
   public CoroutineContext getContext() {
      return delegate.getContext();
   }

   @Override
   public CoroutineStackFrame getCallerFrame() {
      return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
   }

   @Override
   public StackTraceElement getStackTraceElement() {
      return null;
   }

   @Override
   public String toString() {
      return "SafeContinuation for " + delegate;
   }

   // throws any Throwable without declaring it
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      // E is erased, so even a checked exception passes this cast; the RuntimeException return
      // type only lets callers write throw.
      throw (E) thrown;
   }
}
