/*
 * Sets RemarkFloorActivity's mGouLiaoApi field from a provider. DaggerRemarkFloorComponent creates
 * it through create and calls injectMembers from its inject method.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarkFloorActivity_MembersInjector implements MembersInjector<RemarkFloorActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public RemarkFloorActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<RemarkFloorActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new RemarkFloorActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(RemarkFloorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each activity gets whatever the provider returns at
    // that moment.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check of its own, so a null instance fails at the field
   * write.
   */
  public static void injectMGouLiaoApi(RemarkFloorActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
