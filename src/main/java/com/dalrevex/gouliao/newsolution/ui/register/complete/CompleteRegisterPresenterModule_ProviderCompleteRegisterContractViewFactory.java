/*
 * Adapts the module's view provider method to Dagger's Factory interface. get calls the module on
 * each call and throws through Preconditions.checkNotNull when it returns null, so a null view
 * surfaces when the presenter is created.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompleteRegisterPresenterModule_ProviderCompleteRegisterContractViewFactory implements Factory<CompleteRegisterContract.View> {
  private final CompleteRegisterPresenterModule module;  

  public CompleteRegisterPresenterModule_ProviderCompleteRegisterContractViewFactory(CompleteRegisterPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CompleteRegisterContract.View get() {  
    return Preconditions.checkNotNull(
        module.providerCompleteRegisterContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompleteRegisterContract.View> create(CompleteRegisterPresenterModule module) {  
    return new CompleteRegisterPresenterModule_ProviderCompleteRegisterContractViewFactory(module);
  }
}
