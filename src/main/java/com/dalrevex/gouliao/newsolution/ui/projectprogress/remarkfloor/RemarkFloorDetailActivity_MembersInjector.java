/*
 * Fills the mGouLiaoApi field of a RemarkFloorDetailActivity from a Provider, either through an
 * instance built by create or through the static injectMGouLiaoApi.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarkFloorDetailActivity_MembersInjector implements MembersInjector<RemarkFloorDetailActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public RemarkFloorDetailActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // This null check is an assert, so it only fires when assertions are enabled.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<RemarkFloorDetailActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new RemarkFloorDetailActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(RemarkFloorDetailActivity instance) {
    // A null activity is rejected explicitly. The provider's get is called again on every
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Unlike injectMembers, this method does no null check on instance.
   */
  public static void injectMGouLiaoApi(
      RemarkFloorDetailActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
