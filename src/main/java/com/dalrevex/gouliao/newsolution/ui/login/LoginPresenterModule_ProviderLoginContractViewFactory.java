/*
 * Adapts LoginPresenterModule's view method to a Dagger Factory; get calls the module each time
 * and adds no caching.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProviderLoginContractViewFactory implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProviderLoginContractViewFactory(LoginPresenterModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
