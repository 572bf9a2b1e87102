/*
 * Context model: a context can be folded over, looked up and trimmed by key, and joined with
 * another. An element is itself a context holding just itself, and DefaultImpls supplies that
 * behaviour.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
   <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

   <E extends Element> E get(CoroutineContextKey<E> key);

   CoroutineContext minusKey(CoroutineContextKey<?> key);

   CoroutineContext plus(CoroutineContext context);

   public interface CoroutineContextKey<E extends Element> {
   }

   public interface Element extends CoroutineContext {

      final class DefaultImpls {
         public DefaultImpls() {
         }

         public static CoroutineContext plus2(Element thiz, CoroutineContext context) {
            // Adding the empty context returns this element. Otherwise the other context is folded
            // with this element as the start value, so its entries are merged in one at a time and
            // win over this element when the keys are equal.
            return context == EmptyCoroutineContext.INSTANCE ? (CoroutineContext) thiz : (context.fold(thiz, ContextCombiner.INSTANCE));
         }

         public static <R> R fold2(Element thiz, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return operation.invoke(initial, thiz);
         }

         public static <E extends Element> E get2(Element thiz, CoroutineContextKey<E> key) {
            // keys are compared with Intrinsics.areEqual; a mismatch gives null
            return (E)(Intrinsics.areEqual(thiz.getKey(), key) ? thiz : null);
         }

         public static CoroutineContext minusKey2(Element thiz, CoroutineContextKey<?> key) {
            // A matching key leaves nothing, so the result is the empty singleton rather than
            // null.
            return Intrinsics.areEqual(thiz.getKey(), key) ? EmptyCoroutineContext.INSTANCE : thiz;
         }
      }

      @Override
      <E extends Element> E get(CoroutineContextKey<E> key);

      CoroutineContextKey<?> getKey();
   }
}
