/*
 * Dagger factory that builds LoginPresenter from five providers. Every call to get() asks each
 * provider for its current value and creates a new presenter, so the presenter's upload-token
 * request runs again each time. Any caching, such as the @PerActivity scope on the presenter, has
 * to come from the component that uses this factory. The null checks on the providers are Java
 * assert statements, so they run only when assertions are enabled; otherwise a null provider fails
 * later, inside get().
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<ContactStorage> contactStorageProvider;
  private final Provider<LoginContract.View> viewProvider;
  private final Provider<Activity> activityProvider;

  public LoginPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert contactStorageProvider != null;
    this.contactStorageProvider = contactStorageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /**
   * The providers are read in the order of the constructor's parameters: API, user storage,
   * contact storage, view, activity.
   */
  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        gouLiaoApiProvider.get(),
        userStorageProvider.get(),
        contactStorageProvider.get(),
        viewProvider.get(),
        activityProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; no provider is called until get().
   */
  public static Factory<LoginPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new LoginPresenter_Factory(
        gouLiaoApiProvider,
        userStorageProvider,
        contactStorageProvider,
        viewProvider,
        activityProvider);
  }
}
