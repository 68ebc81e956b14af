/*
 * Dagger factory for the main view. Each get returns the module's view. Preconditions.checkNotNull
 * throws NullPointerException with the message below when the module returns null, because the
 * provides method is not marked @Nullable.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterModule_ProviderMainContractViewFactory implements Factory<MainContract.View> {
  private final MainPresenterModule module;

  public MainPresenterModule_ProviderMainContractViewFactory(MainPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return Preconditions.checkNotNull(
        module.providerMainContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainPresenterModule module) {
    return new MainPresenterModule_ProviderMainContractViewFactory(module);
  }
}
