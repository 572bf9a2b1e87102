package app.coroutines;

import app.function.l;

/**
 * key for a sub-element type E of base B
 */
public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.CoroutineContextKey<E> {
   public final l<CoroutineContext.Element, E> safeCast;
   public final CoroutineContext.CoroutineContextKey<?> topKey;

   public AbstractCoroutineContextKey(CoroutineContext.CoroutineContextKey<B> baseKey, l<? super CoroutineContext.Element, ? extends E> safeCast) {
      // unchecked cast that only widens the parameter's wildcard
      this.safeCast = (l<CoroutineContext.Element, E>) (l) safeCast;
      // nested keys all share the top-most base key
      this.topKey = baseKey instanceof AbstractCoroutineContextKey ?
              ((AbstractCoroutineContextKey) baseKey).topKey :
              baseKey;
   }
}
