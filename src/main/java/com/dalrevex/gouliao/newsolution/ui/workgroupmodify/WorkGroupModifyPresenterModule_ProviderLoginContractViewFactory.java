/*
 * Adapts WorkGroupModifyPresenterModule into a Provider of the view. Each get() calls the module's
 * method and throws NullPointerException with the message shown if it returns null. The component
 * creates one through create() and passes it to the presenter factory.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkGroupModifyPresenterModule_ProviderLoginContractViewFactory implements Factory<WorkGroupModifyContract.View> {
  private final WorkGroupModifyPresenterModule module;

  public WorkGroupModifyPresenterModule_ProviderLoginContractViewFactory(
      WorkGroupModifyPresenterModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public WorkGroupModifyContract.View get() {
    return Preconditions.checkNotNull(
        module.providerLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkGroupModifyContract.View> create(
      WorkGroupModifyPresenterModule module) {
    return new WorkGroupModifyPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
