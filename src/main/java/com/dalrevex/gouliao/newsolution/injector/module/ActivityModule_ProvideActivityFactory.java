package com.dalrevex.gouliao.newsolution.injector.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's Activity. Each get() calls provideActivity again, which always hands back
 * the same instance.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // A null result throws NullPointerException instead of being returned.
    return
        Preconditions.checkNotNull(
            module.provideActivity(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
