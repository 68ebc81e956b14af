/*
 * Dagger factory that supplies the approval contract view by calling the module's provider method
 * on each get.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory implements Factory<ApprovalCreateContract.View> {
  private final ApprovalCreatePresenterModule module;

  public ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory(
      ApprovalCreatePresenterModule module) {  
    // This check runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApprovalCreateContract.View get() {  
    // A null from the module fails here with a NullPointerException that carries this message,
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.providerApprovalContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApprovalCreateContract.View> create(ApprovalCreatePresenterModule module) {  
    return new ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory(module);
  }
}
