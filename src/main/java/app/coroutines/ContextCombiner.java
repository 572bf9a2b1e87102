/*
 * Fold step used when contexts are added: each element of the right-hand context is folded into
 * the accumulated one, replacing any entry with the same key.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ContextCombiner extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

   public static final ContextCombiner INSTANCE = new ContextCombiner();

   public ContextCombiner() {
      // Arity 2 matches the two parameters of invoke.
      super(2);
   }

   // adds the element to the context, keeping any interceptor as the outermost entry
   @Override
   public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
      // Dropping the same key first makes the new element replace an old one instead of appearing
      // twice.
      CoroutineContext left = acc.minusKey(element.getKey());
      if (left == EmptyCoroutineContext.INSTANCE) {
         return element;
      } else {
         ContinuationInterceptor.ContinuationInterceptorKey key = ContinuationInterceptor.ContinuationInterceptorKey.INSTANCE;
         ContinuationInterceptor interceptor = left.get(key);
         if (interceptor == null) {
            return new CombinedContext(left, element);
         }
         CoroutineContext rest = left.minusKey(key);
         return rest == EmptyCoroutineContext.INSTANCE ? new CombinedContext((CoroutineContext) element, interceptor) : new CombinedContext(new CombinedContext(rest, element), interceptor);
      }
   }
}
