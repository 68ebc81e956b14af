/*
 * Dagger factory that asks the presenter module for the contract view each time get is called and
 * refuses a null result.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactDetailPresenterModule_ProviderContactDetailContractViewFactory implements Factory<ContactDetailContract.View> {
  private final ContactDetailPresenterModule module;

  public ContactDetailPresenterModule_ProviderContactDetailContractViewFactory(ContactDetailPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ContactDetailContract.View get() {  
    // If the module was built with a null view, this throws at injection time with the given
    // message, not later inside the presenter.
    return Preconditions.checkNotNull(
        module.providerContactDetailContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactDetailContract.View> create(ContactDetailPresenterModule module) {  
    return new ContactDetailPresenterModule_ProviderContactDetailContractViewFactory(module);
  }
}
