/*
 * Adapts the module's view method to a Factory: each get calls the module again and returns its
 * result.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory implements Factory<ApprovalDetailContract.View> {
  private final ApprovalDetailPresenterModule module;

  public ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory(ApprovalDetailPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApprovalDetailContract.View get() {  
    // If the module returns a null view, an exception with this message is thrown here instead of
    // the null reaching the presenter.
    return Preconditions.checkNotNull(
        module.providerApprovalDetailContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApprovalDetailContract.View> create(ApprovalDetailPresenterModule module) {  
    return new ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory(module);
  }
}
