/*
 * Builds MessagePresenter objects for injection from five providers: the API, message storage,
 * user storage, view and activity. Each get() asks every provider for a value and calls the
 * constructor. The presenter's own side effects therefore run on each call: registering with the
 * view, reading the user, and handing its list to the view. create() is the static way to obtain a
 * factory.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A dagger generated factory.
 */
public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<GouLiaoZuesApi> gouLiaoZuesApiProvider;
  private final Provider<MessageDataStorage> messageDataStorageProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<MessageContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public MessagePresenter_Factory(
      Provider<GouLiaoZuesApi> gouLiaoZuesApiProvider,
      Provider<MessageDataStorage> messageDataStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<MessageContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in get().
    assert gouLiaoZuesApiProvider != null;
    this.gouLiaoZuesApiProvider = gouLiaoZuesApiProvider;
    assert messageDataStorageProvider != null;
    this.messageDataStorageProvider = messageDataStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MessagePresenter get() {
    // Arguments follow the constructor's order. The activity provider must yield a
    // BaseExtActivity, or the constructor's cast throws.
    return new MessagePresenter(
        gouLiaoZuesApiProvider.get(),
        messageDataStorageProvider.get(),
        userStorageProvider.get(),
        viewProvider.get(),
        activityProvider.get());
  }

  public static Factory<MessagePresenter> create(
      Provider<GouLiaoZuesApi> gouLiaoZuesApiProvider,
      Provider<MessageDataStorage> messageDataStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<MessageContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new MessagePresenter_Factory(gouLiaoZuesApiProvider, messageDataStorageProvider, userStorageProvider, viewProvider, activityProvider);
  }
}
