/*
 * Assigns a GouLiaoApi from a stored Provider to the mGouLiaoApi field of a
 * WorksProgrammeOrderAty; create is a static factory for the same injector, and injectMGouLiaoApi
 * does the assignment for a provider passed in per call.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammeorder;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorksProgrammeOrderAty_MembersInjector implements MembersInjector<WorksProgrammeOrderAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public WorksProgrammeOrderAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<WorksProgrammeOrderAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new WorksProgrammeOrderAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(WorksProgrammeOrderAty instance) {
    // Only injectMembers checks for a null target; the static method below writes without this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      WorksProgrammeOrderAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
