/*
 * Dagger members injector for SearchWeatherActivity: each injectMembers call takes a GouLiaoApi
 * from the provider and writes it into the activity's mGouLiaoApi field, throwing on a null
 * activity. create wraps a provider in a new injector. The static injectMGouLiaoApi does the same
 * field write for a given instance without the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWeatherActivity_MembersInjector implements MembersInjector<SearchWeatherActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public SearchWeatherActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<SearchWeatherActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {  
      return new SearchWeatherActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(SearchWeatherActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(SearchWeatherActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
