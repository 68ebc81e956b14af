/*
 * Dagger factory that builds a ContactDetailPresenter by pulling each constructor argument from
 * its own provider. The API, view, storages and activity are supplied together, in the order the
 * constructor declares them. Each get call asks every provider again and constructs a new
 * presenter. Whether the screen keeps one presenter depends on how the component wraps this
 * factory for the @PerActivity scope.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDetailPresenter_Factory implements Factory<ContactDetailPresenter> {
  /**
   * One provider per constructor parameter; the field names follow the parameter names, including
   * mUserStorageProvider.
   */
  private final Provider<GouLiaoApi> gouLiaoApiProvider;
  private final Provider<ContactDetailContract.View> viewProvider;
  private final Provider<ContactStorage> contactStorageProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<Activity> activityProvider;

  public ContactDetailPresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<ContactDetailContract.View> viewProvider, Provider<ContactStorage> contactStorageProvider, Provider<UserStorage> mUserStorageProvider, Provider<Activity> activityProvider) {  
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contactStorageProvider != null;
    this.contactStorageProvider = contactStorageProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ContactDetailPresenter get() {  
    // Argument order must match the constructor exactly: API, view, contact storage, user storage,
    // activity. The constructor then calls setPresenter on the view it receives.
    return new ContactDetailPresenter(gouLiaoApiProvider.get(), viewProvider.get(), contactStorageProvider.get(), mUserStorageProvider.get(), activityProvider.get());
  }

  /**
   * Static entry point the component uses to wire this factory; it only forwards to the
   * constructor.
   */
  public static Factory<ContactDetailPresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<ContactDetailContract.View> viewProvider, Provider<ContactStorage> contactStorageProvider, Provider<UserStorage> mUserStorageProvider, Provider<Activity> activityProvider) {  
    return new ContactDetailPresenter_Factory(gouLiaoApiProvider, viewProvider, contactStorageProvider, mUserStorageProvider, activityProvider);
  }
}
