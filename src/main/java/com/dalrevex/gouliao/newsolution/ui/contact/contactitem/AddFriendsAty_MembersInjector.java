/*
 * Supplies an AddFriendsAty with its GouLiaoApi. The constructor or create keeps a Provider, and
 * injectMembers or the static injectMGouLiaoApi asks that provider for an instance and writes it
 * into the activity's mGouLiaoApi field.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFriendsAty_MembersInjector implements MembersInjector<AddFriendsAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public AddFriendsAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // The assert runs only when Java assertions are enabled; without them a null provider is
    // stored and fails with a NullPointerException at the first get.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<AddFriendsAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new AddFriendsAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(AddFriendsAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      AddFriendsAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // Unlike injectMembers, this static helper does no null check on instance, so a null activity
    // fails with a plain NullPointerException at the assignment.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
