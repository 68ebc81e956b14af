/*
 * Factory that obtains WorkGroupContract.View from WorkGroupPresenterModule on every get() call.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkGroupPresenterModule_ProviderLoginContractViewFactory
    implements Factory<WorkGroupContract.View> {
  private final WorkGroupPresenterModule module;

  public WorkGroupPresenterModule_ProviderLoginContractViewFactory(
      WorkGroupPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WorkGroupContract.View get() {
    // A null view from the module fails here with a NullPointerException, so dependents never
    // receive null.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkGroupContract.View> create(WorkGroupPresenterModule module) {
    return new WorkGroupPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
