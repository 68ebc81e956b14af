/*
 * Dagger members injector that fills the mGouLiaoApi field of a SignintatisticsAty from a
 * provider. A component calls injectMembers once the activity exists. The static helper sets the
 * same field on a given instance but skips the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignintatisticsAty_MembersInjector implements MembersInjector<SignintatisticsAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public SignintatisticsAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<SignintatisticsAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    return new SignintatisticsAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(SignintatisticsAty instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so the provider's scoping decides whether instances share
    // one api object.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      SignintatisticsAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
