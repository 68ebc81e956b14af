/*
 * Fills NewContactDetailAty's mGouLiaoApi field from a provider. injectMembers rejects a null
 * activity, while the static injectMGouLiaoApi sets the same field without that check.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewContactDetailAty_MembersInjector implements MembersInjector<NewContactDetailAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public NewContactDetailAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<NewContactDetailAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new NewContactDetailAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(NewContactDetailAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so whether activities share one api instance depends on how the
    // provider is scoped.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(NewContactDetailAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
