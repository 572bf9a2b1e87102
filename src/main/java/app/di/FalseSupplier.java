/*
 * Zero-argument Kotlin function object whose invoke always returns false, shared through its
 * INSTANCE.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.function.Supplier;

public final class FalseSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Boolean invoke() {
        return false;
    }
}
