/*
 * Supplies the application Context binding: create() wraps an ApplicationModule in this factory,
 * and the component calls get() whenever it needs the Context.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to ApplicationModule.provideApplicationContext and caches nothing, so every get()
 * calls the module method again.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message, so callers never receive a null Context.
    return
        Preconditions.checkNotNull(
            module.provideApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
