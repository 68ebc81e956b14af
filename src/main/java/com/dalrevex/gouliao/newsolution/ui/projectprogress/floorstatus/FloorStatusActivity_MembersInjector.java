/*
 * Fills the mGouLiaoApi field of a FloorStatusActivity from the provider given at construction.
 * injectMembers rejects a null activity with NullPointerException, then takes one value from the
 * provider. injectMGouLiaoApi makes the same assignment with a caller-supplied provider and no
 * null check on the activity.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloorStatusActivity_MembersInjector implements MembersInjector<FloorStatusActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public FloorStatusActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<FloorStatusActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new FloorStatusActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(FloorStatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again rather than reusing an earlier value.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(FloorStatusActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
