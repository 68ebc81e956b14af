/*
 * Factory that hands the component the view held by FillInBasicPresenterModule. get calls the
 * module's provider method on each request and throws with the given message on a null result. The
 * module must therefore be built with a non-null view.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory implements Factory<FillInBasicContract.View> {
  private final FillInBasicPresenterModule module;

  public FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory(FillInBasicPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FillInBasicContract.View get() {  
    return Preconditions.checkNotNull(
        module.providerFillInBasicContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FillInBasicContract.View> create(FillInBasicPresenterModule module) {  
    return new FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory(module);
  }
}
