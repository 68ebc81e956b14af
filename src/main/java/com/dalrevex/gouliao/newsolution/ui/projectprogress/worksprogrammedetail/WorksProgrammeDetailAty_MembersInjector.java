/*
 * Fills WorksProgrammeDetailAty.mGouLiaoApi, implementing Dagger's MembersInjector. The
 * constructor stores the provider, and each call to injectMembers or injectMGouLiaoApi asks it for
 * a GouLiaoApi and assigns that to the instance's field.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorksProgrammeDetailAty_MembersInjector implements MembersInjector<WorksProgrammeDetailAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public WorksProgrammeDetailAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<WorksProgrammeDetailAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new WorksProgrammeDetailAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(WorksProgrammeDetailAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because get() is called per injection, injecting the same activity twice replaces the field
    // with whatever the provider returns then.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      WorksProgrammeDetailAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
