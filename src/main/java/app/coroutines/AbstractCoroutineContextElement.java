/*
 * Base for a context entry that is also a context holding only itself. It keeps the key it was
 * built with and routes fold, get, minusKey and plus to the shared DefaultImpls helpers. fold
 * applies the operation once to this element, get and minusKey compare keys, and plus merges
 * another context in through ContextCombiner.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
   private final CoroutineContext.CoroutineContextKey<?> key;

   public AbstractCoroutineContextElement(CoroutineContext.CoroutineContextKey<?> key) {
      this.key = key;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return CoroutineContext.Element.DefaultImpls.fold2(this, initial, operation);
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.CoroutineContextKey<E> key) {
      return CoroutineContext.Element.DefaultImpls.get2(this, key);
   }

   @Override
   public CoroutineContext.CoroutineContextKey<?> getKey() {
      return this.key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.CoroutineContextKey<?> key) {
      return CoroutineContext.Element.DefaultImpls.minusKey2(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus2(this, context);
   }
}
