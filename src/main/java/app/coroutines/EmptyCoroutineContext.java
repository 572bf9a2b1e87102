/*
 * Context with no elements that acts as the identity: folding yields the initial value, adding
 * returns the other context, removing a key changes nothing and every lookup gives null. Callers
 * detect emptiness by comparing with INSTANCE using ==.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return initial;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return context;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }

   @Override
   public CoroutineContext minusKey(CoroutineContextKey<?> key) {
      return this;
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContextKey<E> key) {
      return null;
   }
}
