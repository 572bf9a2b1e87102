package app.di;

import app.function.Supplier;

/**
 * Shared supplier that always returns false.
 */
public final class FalseSupplier extends q9.h_2 implements Supplier<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public Boolean get() {
        return false;
    }
}
