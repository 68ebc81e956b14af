/*
 * Factory that returns WorkGroupContractNew.View by calling the module's provider method each time
 * get() is invoked.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkGroupPresenterModuleNew_ProviderLoginContractViewFactory
    implements Factory<WorkGroupContractNew.View> {
  private final WorkGroupPresenterModuleNew module;

  public WorkGroupPresenterModuleNew_ProviderLoginContractViewFactory(
      WorkGroupPresenterModuleNew module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WorkGroupContractNew.View get() {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkGroupContractNew.View> create(WorkGroupPresenterModuleNew module) {
    return new WorkGroupPresenterModuleNew_ProviderLoginContractViewFactory(module);
  }
}
