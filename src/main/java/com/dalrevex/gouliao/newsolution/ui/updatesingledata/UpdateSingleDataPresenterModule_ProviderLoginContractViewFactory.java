/*
 * Adapts the module's view method to a Provider: each get calls the module and turns a null view
 * into a NullPointerException, so a module built with null fails at first use rather than at
 * construction.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory
    implements Factory<UpdateSingleDataContract.View> {
  private final UpdateSingleDataPresenterModule module;

  public UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory(
      UpdateSingleDataPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateSingleDataContract.View get() {
    return Preconditions.checkNotNull(
        module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateSingleDataContract.View> create(
      UpdateSingleDataPresenterModule module) {
    return new UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
