/*
 * Supplies the module's Context to the injector as a javax.inject Provider. get() delegates to
 * provideContext, which returns the module's stored context or throws when it is null. Because the
 * field is final, every call returns the same context.
 */
package di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Hands the module's context to the injector; get() and the static method give the same result.
 */
public final class ContextModuleFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModuleFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  /**
   * Throws NullPointerException with this message when the module holds no context.
   */
  public static Context provideContext(ContextModule instance) {
    return Objects.requireNonNull(instance.context, "Cannot return null from a non-@Nullable @Provides method");
  }
}
