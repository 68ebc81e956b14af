/*
 * Creates a new ScanItPresenter on every get by pulling each of its five dependencies from its own
 * provider, in the constructor's parameter order. It keeps no cache itself; the component wraps it
 * in DoubleCheck so that one presenter exists per component. The static create method is the entry
 * point the component uses to obtain it.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanItPresenter_Factory implements Factory<ScanItPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<ContactStorage> contactStorageProvider;

  private final Provider<ScanItContract.ScanItView> scanItViewProvider;

  private final Provider<Activity> activityProvider;

  public ScanItPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<ScanItContract.ScanItView> scanItViewProvider,
      Provider<Activity> activityProvider) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider fails later, on the first get.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert contactStorageProvider != null;
    this.contactStorageProvider = contactStorageProvider;
    assert scanItViewProvider != null;
    this.scanItViewProvider = scanItViewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScanItPresenter get() {
    // Providers are read in argument order, so UserStorage is resolved before ContactStorage, the
    // view and the Activity; the presenter reads the user from storage during its own
    // construction.
    return new ScanItPresenter(
        gouLiaoApiProvider.get(),
        userStorageProvider.get(),
        contactStorageProvider.get(),
        scanItViewProvider.get(),
        activityProvider.get());
  }

  public static Factory<ScanItPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ContactStorage> contactStorageProvider,
      Provider<ScanItContract.ScanItView> scanItViewProvider,
      Provider<Activity> activityProvider) {
    return new ScanItPresenter_Factory(
        gouLiaoApiProvider, userStorageProvider, contactStorageProvider, scanItViewProvider, activityProvider);
  }
}
