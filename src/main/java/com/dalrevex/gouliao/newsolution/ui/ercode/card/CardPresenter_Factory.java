/*
 * Builds a new CardPresenter on each get from three providers. DaggerCardComponent wraps this
 * factory in DoubleCheck, so the screen gets one instance. Because the constructor calls
 * setPresenter on the view, every get would register again with the view.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPresenter_Factory implements Factory<CardPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<CardContract.CardView> cardViewProvider;

  public CardPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CardContract.CardView> cardViewProvider) {
    // These asserts run only when Java assertions are enabled.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert cardViewProvider != null;
    this.cardViewProvider = cardViewProvider;
  }

  @Override
  public CardPresenter get() {
    // The providers are read at each get, not at construction, so each presenter draws its
    // dependencies at that moment.
    return new CardPresenter(
        gouLiaoApiProvider.get(), userStorageProvider.get(), cardViewProvider.get());
  }

  public static Factory<CardPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CardContract.CardView> cardViewProvider) {
    return new CardPresenter_Factory(gouLiaoApiProvider, userStorageProvider, cardViewProvider);
  }
}
