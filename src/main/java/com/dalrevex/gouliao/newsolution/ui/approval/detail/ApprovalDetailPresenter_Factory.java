/*
 * Builds an ApprovalDetailPresenter from four providers, one per constructor argument, and fetches
 * each dependency at the moment get is called.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalDetailPresenter_Factory implements Factory<ApprovalDetailPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<ApprovalDetailContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public ApprovalDetailPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ApprovalDetailContract.View> viewProvider,
      Provider<Activity> activityProvider) {  
    // These asserts run only when assertions are enabled at runtime. Otherwise a null provider is
    // stored and fails later, on get.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override 
  public ApprovalDetailPresenter get() {  
    // Every get constructs a new presenter, which again registers with the view and installs a
    // fresh carbon-copy adapter. Sharing one instance depends on a caching wrapper around this
    // factory.
    return new ApprovalDetailPresenter(gouLiaoApiProvider.get(), userStorageProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<ApprovalDetailPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ApprovalDetailContract.View> viewProvider,
      Provider<Activity> activityProvider) {  
    return new ApprovalDetailPresenter_Factory(gouLiaoApiProvider, userStorageProvider, viewProvider, activityProvider);
  }
}
