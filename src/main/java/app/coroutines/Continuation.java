package app.coroutines;

public interface Continuation<T> {
   CoroutineContext getContext();
   /**
    * result is untyped; SafeContinuation rethrows the exception of a Result.Failure and passes
    * anything else on
    */
   void resumeWith(Object result);
}
