/*
 * Dagger factory that supplies the view held by CompleteInfoPresenterModule. Each get asks the
 * module again and throws a NullPointerException if it returns null, because the provider method
 * is not marked nullable.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompleteInfoPresenterModule_ProviderLoginContractViewFactory implements Factory<CompleteInfoContract.View> {
  private final CompleteInfoPresenterModule module;

  public CompleteInfoPresenterModule_ProviderLoginContractViewFactory(CompleteInfoPresenterModule module) {
    // Runs only when assertions are enabled; otherwise a null module fails later, in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CompleteInfoContract.View get() {
    return Preconditions.checkNotNull(module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompleteInfoContract.View> create(CompleteInfoPresenterModule module) {
    return new CompleteInfoPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
