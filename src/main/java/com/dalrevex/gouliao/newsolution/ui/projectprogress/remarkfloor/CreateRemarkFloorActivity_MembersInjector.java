/*
 * Fills the mGouLiaoApi field of a CreateRemarkFloorActivity from a Dagger provider. Callers can
 * use an injector made by create, or the static injectMGouLiaoApi helper, which is handed the
 * provider per call instead of holding it.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateRemarkFloorActivity_MembersInjector 
    implements MembersInjector<CreateRemarkFloorActivity> {
  /**
   * Queried once per injection and never replaced after construction.
   */
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public CreateRemarkFloorActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<CreateRemarkFloorActivity> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new CreateRemarkFloorActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(CreateRemarkFloorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field receives whatever the provider's get returns at this moment.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(CreateRemarkFloorActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // Same assignment as injectMembers but without its explicit null check on instance.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

}
