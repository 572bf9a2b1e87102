package app.coroutines;

public interface Continuation<T> {
   CoroutineContext getContext();
   /**
    * result is untyped; SafeContinuation rethrows the h field of an f9.e_2.a_2 result and passes
    * anything else on
    */
   void resumeWith(Object result);
}
