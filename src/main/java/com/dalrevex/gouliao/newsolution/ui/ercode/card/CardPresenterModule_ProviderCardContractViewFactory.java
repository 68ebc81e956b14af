/*
 * Provider that asks CardPresenterModule for the CardView on each get and rejects a null result.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardPresenterModule_ProviderCardContractViewFactory implements Factory<CardContract.CardView> {
  private final CardPresenterModule module;

  public CardPresenterModule_ProviderCardContractViewFactory(CardPresenterModule module) {
    // The assert runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CardContract.CardView get() {
    // A null view throws NullPointerException with this message here, before it can reach
    // CardPresenter.
    return Preconditions.checkNotNull(
        module.providerCardContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardContract.CardView> create(CardPresenterModule module) {
    return new CardPresenterModule_ProviderCardContractViewFactory(module);
  }
}
