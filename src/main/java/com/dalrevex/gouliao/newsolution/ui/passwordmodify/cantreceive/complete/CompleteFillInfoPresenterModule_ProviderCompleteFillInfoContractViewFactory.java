/*
 * Provides the View binding by reading it from the module on each get. A null from the module
 * becomes a NullPointerException with the shown message instead of being injected.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "JavadocReference"})
public final class CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory
    implements Factory<CompleteFillInfoContract.View> {
  private final CompleteFillInfoPresenterModule module;

  public CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory(
      CompleteFillInfoPresenterModule module) {
    // Runs only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CompleteFillInfoContract.View get() {
    return Preconditions.checkNotNull(
        module.providerCompleteFillInfoContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompleteFillInfoContract.View> create(
      CompleteFillInfoPresenterModule module) {
    return new CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory(module);
  }
}
