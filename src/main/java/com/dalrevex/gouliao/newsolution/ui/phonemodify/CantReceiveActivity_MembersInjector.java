/*
 * Dagger members injector for CantReceiveActivity. injectMembers refuses a null activity, then
 * assigns mGouLiaoApi by calling the provider on each call. The static injectMGouLiaoApi performs
 * the same assignment without the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CantReceiveActivity_MembersInjector implements MembersInjector<CantReceiveActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public CantReceiveActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is kept and
    // fails at the first get.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<CantReceiveActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new CantReceiveActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(CantReceiveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(CantReceiveActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
