/*
 * Sets the activity's injected presenter field from a provider. Each injectMembers call asks the
 * provider again, so which presenter instance arrives depends on how that provider caches.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteRegisterActivity_MembersInjector implements MembersInjector<CompleteRegisterActivity> {
  private final Provider<CompleteRegisterPresenter> mCompleteRegisterPresenterProvider;

  public CompleteRegisterActivity_MembersInjector(Provider<CompleteRegisterPresenter> mCompleteRegisterPresenterProvider) {  
    assert mCompleteRegisterPresenterProvider != null;
    this.mCompleteRegisterPresenterProvider = mCompleteRegisterPresenterProvider;
  }

  public static MembersInjector<CompleteRegisterActivity> create(Provider<CompleteRegisterPresenter> mCompleteRegisterPresenterProvider) {  
      return new CompleteRegisterActivity_MembersInjector(mCompleteRegisterPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteRegisterActivity instance) {  
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCompleteRegisterPresenter = mCompleteRegisterPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static variant does no null check on instance.
   */
  public static void injectMCompleteRegisterPresenter(CompleteRegisterActivity instance, Provider<CompleteRegisterPresenter> mCompleteRegisterPresenterProvider) {
    instance.mCompleteRegisterPresenter = mCompleteRegisterPresenterProvider.get();
  }
}
