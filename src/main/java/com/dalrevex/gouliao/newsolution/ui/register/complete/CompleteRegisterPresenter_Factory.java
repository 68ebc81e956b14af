/*
 * Builds CompleteRegisterPresenter from four providers and asks each one for a value on every get
 * call. So each get constructs a new presenter and repeats its setPresenter call on the view. The
 * component wraps this factory in DoubleCheck, and that wrapper is what limits it to one presenter
 * per component.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteRegisterPresenter_Factory implements Factory<CompleteRegisterPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;
  private final Provider<CompleteRegisterContract.View> viewProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<Activity> activityProvider;

  public CompleteRegisterPresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<CompleteRegisterContract.View> viewProvider, Provider<UserStorage> userStorageProvider, Provider<Activity> activityProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws on the first get.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CompleteRegisterPresenter get() {  
    return new CompleteRegisterPresenter(gouLiaoApiProvider.get(), viewProvider.get(), userStorageProvider.get(), activityProvider.get());
  }

  public static Factory<CompleteRegisterPresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<CompleteRegisterContract.View> viewProvider, Provider<UserStorage> userStorageProvider, Provider<Activity> activityProvider) {  
    return new CompleteRegisterPresenter_Factory(gouLiaoApiProvider, viewProvider, userStorageProvider, activityProvider);
  }
}
