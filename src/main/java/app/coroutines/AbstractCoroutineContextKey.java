/*
 * Key for an element type that narrows a base key: it keeps a function that casts an element to E,
 * and the root of the chain of base keys.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.CoroutineContextKey<E> {
   public final Function1<CoroutineContext.Element, E> safeCast;
   public final CoroutineContext.CoroutineContextKey<?> topKey;

   public AbstractCoroutineContextKey(CoroutineContext.CoroutineContextKey<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
      // The double cast only drops the wildcard bounds; nothing is checked at runtime.
      this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
      // nested keys all share the top-most base key
      this.topKey = baseKey instanceof AbstractCoroutineContextKey ?
              ((AbstractCoroutineContextKey) baseKey).topKey :
              baseKey;
   }
}
