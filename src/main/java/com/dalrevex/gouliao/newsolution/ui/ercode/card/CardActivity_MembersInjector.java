/*
 * Fills CardActivity's injected presenter field from a provider. DaggerCardComponent creates this
 * injector and calls injectMembers from inject.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<CardPresenter> mCardPresenterProvider;

  public CardActivity_MembersInjector(Provider<CardPresenter> mCardPresenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert mCardPresenterProvider != null;
    this.mCardPresenterProvider = mCardPresenterProvider;
  }

  public static MembersInjector<CardActivity> create(Provider<CardPresenter> mCardPresenterProvider) {
    return new CardActivity_MembersInjector(mCardPresenterProvider);
  }

  @Override
  public void injectMembers(CardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DaggerCardComponent wraps this provider in DoubleCheck, so every call within one component
    // returns the same presenter.
    instance.mCardPresenter = mCardPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on instance.
   */
  public static void injectMCardPresenter(CardActivity instance, Provider<CardPresenter> mCardPresenterProvider) {
    instance.mCardPresenter = mCardPresenterProvider.get();
  }
}
