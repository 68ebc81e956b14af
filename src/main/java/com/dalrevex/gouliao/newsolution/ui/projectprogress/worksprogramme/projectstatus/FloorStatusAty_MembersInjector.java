/*
 * Writes a GouLiaoApi into FloorStatusAty.mGouLiaoApi as a Dagger MembersInjector; the Provider
 * given at construction is asked for a value on every injection rather than once.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloorStatusAty_MembersInjector implements MembersInjector<FloorStatusAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public FloorStatusAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<FloorStatusAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new FloorStatusAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(FloorStatusAty instance) {
    // Null targets throw NullPointerException here instead of failing partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Static entry for injecting this single field with a caller-supplied provider; it skips the
   * null check above.
   */
  public static void injectMGouLiaoApi(
      FloorStatusAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
