/*
 * Context element that can wrap a continuation and later release the wrapper; its singleton key
 * finds it in a context.
 */
package app.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element {
   final class ContinuationInterceptorKey implements CoroutineContext.CoroutineContextKey<ContinuationInterceptor> {
      /**
       * The key has no state and no equals override, so matching relies on this single instance.
       */
      public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
   }
   public static final int INITIAL_VALUE = new int[0].length;
   <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);
   void releaseInterceptedContinuation(Continuation<?> continuation);
}
