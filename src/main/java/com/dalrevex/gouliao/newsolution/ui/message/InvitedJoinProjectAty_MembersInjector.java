/*
 * Sets InvitedJoinProjectAty's mGouLiaoApi from a Provider, either through injectMembers on an
 * instance or through the static injectMGouLiaoApi. Each injection calls get() again, so whether
 * activities share one api object depends on the provider.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitedJoinProjectAty_MembersInjector implements MembersInjector<InvitedJoinProjectAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public InvitedJoinProjectAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<InvitedJoinProjectAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
      return new InvitedJoinProjectAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(InvitedJoinProjectAty instance) {  
    // A null activity fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(InvitedJoinProjectAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
