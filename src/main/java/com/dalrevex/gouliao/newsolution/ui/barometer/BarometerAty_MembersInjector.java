/*
 * Gives a BarometerAty its mGouLiaoApi field from a Dagger Provider. It calls the provider's get
 * on every injection and keeps no value itself. create is the factory entry point, and
 * injectMembers rejects a null target before it writes the field.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarometerAty_MembersInjector implements MembersInjector<BarometerAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public BarometerAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<BarometerAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
      return new BarometerAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(BarometerAty instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Static variant with no null check, so a null instance fails only when the field is written.
   */
  public static void injectMGouLiaoApi(BarometerAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
  
}
