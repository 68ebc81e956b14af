package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating CompleteBasicPresenterModule_ProviderWorkGroupBasicContractViewFactory objects.
 */
public final class CompleteBasicPresenterModule_ProviderWorkGroupBasicContractViewFactory implements Factory<CompleteBasicContract.View> {
  private final CompleteBasicPresenterModule module;

  /**
   * Instantiates a new complete basic presenter module_ provider work group basic contract view factory.
   *
   * @param module the module
   */
  public CompleteBasicPresenterModule_ProviderWorkGroupBasicContractViewFactory(CompleteBasicPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  /* (non-Javadoc)
   * @see javax.inject.Provider#get()
   */
  @Override
  public CompleteBasicContract.View get() {
    // Throws NullPointerException if the module returns no view, so a module built with a null
    // view fails at injection instead of later inside the presenter.
    return Preconditions.checkNotNull(
        module.providerWorkGroupBasicContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a Factory instance for {@link CompleteBasicPresenterModule#providerWorkGroupBasicContractView()}.
   *
   * @param module the module
   * @return the factory
   */
  public static Factory<CompleteBasicContract.View> create(CompleteBasicPresenterModule module) {
    // Every call wraps the same module instance, so all factories made from one module hand out
    // that module's single view.
    return new CompleteBasicPresenterModule_ProviderWorkGroupBasicContractViewFactory(module);
  }
}
