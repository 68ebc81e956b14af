/*
 * Fills the two injected fields of MessageService by taking a value from each Provider, either
 * both at once through injectMembers or one at a time through the static helpers.
 */
package com.dalrevex.gouliao.newsolution.service;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageService_MembersInjector implements MembersInjector<MessageService> {
  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public MessageService_MembersInjector(
      Provider<UserStorage> mUserStorageProvider, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<MessageService> create(
      Provider<UserStorage> mUserStorageProvider, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new MessageService_MembersInjector(mUserStorageProvider, mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(MessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, and whether it returns a shared instance depends on the
    // provider's scope.
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check instance for null.
   */
  public static void injectMUserStorage(
      MessageService instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMGouLiaoApi(
      MessageService instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
