/*
 * Injects ProjectStatusFt's mGouLiaoApi from a Provider kept in a final field; injectMembers
 * checks the target for null first, while injectMGouLiaoApi writes directly with whichever
 * provider it is handed.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectStatusFt_MembersInjector implements MembersInjector<ProjectStatusFt> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ProjectStatusFt_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // The assert guards only when assertions are enabled; without them a null provider surfaces as
    // a NullPointerException at the first injection.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ProjectStatusFt> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ProjectStatusFt_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ProjectStatusFt instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      ProjectStatusFt instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
