package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating CompleteProjectPresenterModule_ProviderCompleteProjectContractViewFactory objects.
 */
public final class CompleteProjectPresenterModule_ProviderCompleteProjectContractViewFactory implements Factory<CompleteProjectContract.View> {
  /**
   * Kept for every get() call, so the view comes from this one module instance.
   */
  private final CompleteProjectPresenterModule module;

  /**
   * Instantiates a new complete project presenter module_ provider complete project contract view factory.
   *
   * @param module the module
   */
  public CompleteProjectPresenterModule_ProviderCompleteProjectContractViewFactory(CompleteProjectPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  /* (non-Javadoc)
   * @see javax.inject.Provider#get()
   */
  @Override
  public CompleteProjectContract.View get() {
    // A null view from the module throws NullPointerException here, with the message below, before
    // any presenter is built.
    return Preconditions.checkNotNull(
        module.providerCompleteProjectContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a Factory instance for {@link CompleteProjectPresenterModule#providerCompleteProjectContractView()}.
   *
   * @param module the module
   * @return the factory
   */
  public static Factory<CompleteProjectContract.View> create(CompleteProjectPresenterModule module) {
    return new CompleteProjectPresenterModule_ProviderCompleteProjectContractViewFactory(module);
  }
}
