/*
 * Fills MessageFragment's mMessagePresenter field from a Provider given at construction. create
 * and the constructor keep the provider, and injectMembers and the static injectMMessagePresenter
 * each assign the field from provider.get(). injectMembers rejects a null fragment before touching
 * it.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessagePresenter> mMessagePresenterProvider;

  public MessageFragment_MembersInjector(Provider<MessagePresenter> mMessagePresenterProvider) {
    assert mMessagePresenterProvider != null;
    this.mMessagePresenterProvider = mMessagePresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessagePresenter> mMessagePresenterProvider) {
    return new MessageFragment_MembersInjector(mMessagePresenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from a fresh provider.get() at each injection; whether this yields a new
    // instance depends on the provider's scope.
    instance.mMessagePresenter = mMessagePresenterProvider.get();
  }

  public static void injectMMessagePresenter(
      MessageFragment instance, Provider<MessagePresenter> mMessagePresenterProvider) {
    instance.mMessagePresenter = mMessagePresenterProvider.get();
  }
}
