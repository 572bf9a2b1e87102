package di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Hands the module's context to the injector; get() and the static method give the same result.
 */
public final class ContextModule_ProvideContext$loyalty_releaseFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContext$loyalty_releaseFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$loyalty_release(module);
  }

  /**
   * Throws NullPointerException with this message when the module holds no context.
   */
  public static Context provideContext$loyalty_release(ContextModule instance) {
    return Objects.requireNonNull(instance.context, "Cannot return null from a non-@Nullable @Provides method");
  }
}
