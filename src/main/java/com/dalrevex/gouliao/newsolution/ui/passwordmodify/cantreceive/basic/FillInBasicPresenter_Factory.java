/*
 * Builds FillInBasicPresenter from three providers, one each for the API, the view and the
 * activity. get has no caching of its own and calls the constructor with fresh provider values
 * each time. Because that constructor calls setPresenter, each get also re-registers the presenter
 * on the view.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillInBasicPresenter_Factory implements Factory<FillInBasicPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;
  private final Provider<FillInBasicContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public FillInBasicPresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<FillInBasicContract.View> viewProvider, Provider<Activity> activityProvider) {  
    // These asserts take effect only when assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public FillInBasicPresenter get() {  
    return new FillInBasicPresenter(gouLiaoApiProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<FillInBasicPresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<FillInBasicContract.View> viewProvider, Provider<Activity> activityProvider) {  
    return new FillInBasicPresenter_Factory(gouLiaoApiProvider, viewProvider, activityProvider);
  }
}
