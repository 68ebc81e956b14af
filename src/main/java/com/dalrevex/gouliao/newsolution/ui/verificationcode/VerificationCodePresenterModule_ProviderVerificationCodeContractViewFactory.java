/*
 * A Dagger factory around the module's view provider method. Each get calls that method and throws
 * with a message if it returns null, because the method is not marked @Nullable. create is the
 * static entry point that wraps a module.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerificationCodePresenterModule_ProviderVerificationCodeContractViewFactory implements Factory<VerificationCodeContract.View> {
  private final VerificationCodePresenterModule module;

  public VerificationCodePresenterModule_ProviderVerificationCodeContractViewFactory(VerificationCodePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VerificationCodeContract.View get() {
    return Preconditions.checkNotNull(
        module.providerVerificationCodeContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerificationCodeContract.View> create(VerificationCodePresenterModule module) {
    return new VerificationCodePresenterModule_ProviderVerificationCodeContractViewFactory(module);
  }
}
