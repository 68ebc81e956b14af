/*
 * Supplies the message list view for injection by asking MessagePresenterModule for it on every
 * get() call.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagePresenterModule_ProviderLoginContractViewFactory implements Factory<MessageContract.View> {
  private final MessagePresenterModule module;

  public MessagePresenterModule_ProviderLoginContractViewFactory(MessagePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageContract.View get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching the presenter.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.View> create(MessagePresenterModule module) {
    return new MessagePresenterModule_ProviderLoginContractViewFactory(module);
  }
}
