/*
 * Supplies the splash screen's view to Dagger by calling the module's providerSplashContractView
 * on each get() and rejecting a null result.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashPresenterModule_ProviderSplashContractViewFactory implements Factory<SplashContract.View> {
  private final SplashPresenterModule module;

  public SplashPresenterModule_ProviderSplashContractViewFactory(SplashPresenterModule module) {  
    // The assert only runs when JVM assertions are enabled; otherwise a null module is stored and
    // fails only at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SplashContract.View get() {  
    return Preconditions.checkNotNull(
        module.providerSplashContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the given module without calling it.
   */
  public static Factory<SplashContract.View> create(SplashPresenterModule module) {  
    return new SplashPresenterModule_ProviderSplashContractViewFactory(module);
  }
}
