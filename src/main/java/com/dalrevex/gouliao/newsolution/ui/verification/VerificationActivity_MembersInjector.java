/*
 * Supplies VerificationActivity's mGouLiaoApi from a Dagger Provider. injectMembers rejects a null
 * activity and then assigns provider.get(). The static injectMGouLiaoApi does the same assignment
 * without the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.verification;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public VerificationActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<VerificationActivity> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new VerificationActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call; whether it returns a shared instance depends on
    // how it is bound.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      VerificationActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
