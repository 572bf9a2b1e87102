/*
 * Stores a coroutine context as a chain that grows to the left, each node adding one element to
 * the context before it. get checks the newest element first. fold visits elements from oldest to
 * newest by folding left before applying element.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

/**
 * context of two or more elements: left holds the earlier ones, element the one added last
 */
public final class CombinedContext implements CoroutineContext {
   public final CoroutineContext left;
   public final CoroutineContext.Element element;

   public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
      this.left = left;
      this.element = element;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return operation.invoke(left.fold(initial, operation), element);
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContextKey<E> key) {
      E found = element.get(key);
      return found != null ? found : left.get(key);
   }

   @Override
   public CoroutineContext minusKey(CoroutineContextKey<?> key) {
      if (element.get(key) != null) {
         return left;
      }
      CoroutineContext rest = left.minusKey(key);
      // When left is unchanged, this node is returned. When left shrinks to nothing, element
      // stands alone instead of being wrapped. Otherwise only this node is rebuilt over the
      // shorter left.
      return rest == left ? this : rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(rest, element);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return context == EmptyCoroutineContext.INSTANCE ? this : context.fold(this, ContextCombiner.INSTANCE);
   }
}
