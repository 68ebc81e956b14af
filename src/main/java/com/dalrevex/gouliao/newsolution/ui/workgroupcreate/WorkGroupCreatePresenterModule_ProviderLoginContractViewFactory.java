/*
 * Serves the module's view as an injection Factory. Each get asks the module again, and the result
 * must not be null.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkGroupCreatePresenterModule_ProviderLoginContractViewFactory
    implements Factory<WorkGroupCreateContract.View> {
  private final WorkGroupCreatePresenterModule module;

  public WorkGroupCreatePresenterModule_ProviderLoginContractViewFactory(
      WorkGroupCreatePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WorkGroupCreateContract.View get() {
    // A null from providerLoginContractView throws a NullPointerException with this message
    // instead of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkGroupCreateContract.View> create(
      WorkGroupCreatePresenterModule module) {
    return new WorkGroupCreatePresenterModule_ProviderLoginContractViewFactory(module);
  }
}
