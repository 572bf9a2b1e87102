/*
 * Attaches one exception to another as suppressed. It finds Throwable.addSuppressed once through
 * reflection in a nested holder class and invokes it only when found, so runtimes without the
 * method skip the call. Anything thrown by the reflective call, including
 * InvocationTargetException, is rethrown unchanged without being wrapped or declared.
 */
package app.errors;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class SuppressedErrors {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            // Looked up reflectively; null when the runtime has no such method
            Method method = SuppressedMethodHolder.addSuppressedMethod;
            // When the lookup found nothing, the call does nothing at all.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable t) {
            // rethrow never returns. Its RuntimeException return type only lets the throw
            // statement compile.
            throw rethrow(t);
        }
    }

    public Random createCallFactory() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and checked exceptions escape without
        // being declared.
        throw (T) thrown;
    }

    /**
     * The static initializer runs on first access to this class, so the reflective lookup happens
     * once and lazily.
     */
    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int index = 0;
            Method method;
            // Scans for a public method named addSuppressed that takes exactly one parameter of
            // type Throwable, stopping at the first match.
            while (true) {
                // The reset matters when the array runs out, because it leaves method null rather
                // than the last candidate examined.
                method = null;
                Object candidate = null;
                if (index >= length) {
                    break;
                }
                method = throwableMethods[index];
                Intrinsics.checkNotNullExpressionValue(method, "it");
                boolean isAddSuppressed = Intrinsics.areEqual(method.getName(), "addSuppressed");
                int matches = 1;
                if (isAddSuppressed) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (parameterTypes.length == 1) {
                        candidate = parameterTypes[0];
                    }
                    if (!Intrinsics.areEqual(candidate, Throwable.class)) {
                        matches = 0;
                    }
                } else {
                    matches = 0;
                }
                if (matches != 0) {
                    candidate = method;
                    break;
                }
                index++;
            }
            addSuppressedMethod = method;
            for (Method throwableMethod : throwableMethods) {
                Intrinsics.checkNotNullExpressionValue(throwableMethod, "it");
                if (Intrinsics.areEqual(throwableMethod.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
