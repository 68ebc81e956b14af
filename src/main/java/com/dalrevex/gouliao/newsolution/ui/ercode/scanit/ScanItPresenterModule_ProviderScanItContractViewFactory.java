/*
 * Adapts the module's view method to a Factory: each get calls the module and throws
 * NullPointerException if the module was built with a null view.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanItPresenterModule_ProviderScanItContractViewFactory
    implements Factory<ScanItContract.ScanItView> {
  private final ScanItPresenterModule module;

  /**
   * Holds the module for the factory's lifetime; each get reads its view anew.
   */
  public ScanItPresenterModule_ProviderScanItContractViewFactory(ScanItPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScanItContract.ScanItView get() {
    return Preconditions.checkNotNull(
        module.providerScanItContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanItContract.ScanItView> create(ScanItPresenterModule module) {
    return new ScanItPresenterModule_ProviderScanItContractViewFactory(module);
  }
}
