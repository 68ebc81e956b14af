/*
 * Sets the activity's injected presenter field from a Provider. The component calls injectMembers,
 * which rejects a null instance and takes one presenter from the provider.
 * injectMFillInBasicPresenter makes the same assignment without the null check. Building that
 * presenter is what registers it with the activity through setPresenter.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillInBasicActivity_MembersInjector implements MembersInjector<FillInBasicActivity> {
  private final Provider<FillInBasicPresenter> mFillInBasicPresenterProvider;

  public FillInBasicActivity_MembersInjector(Provider<FillInBasicPresenter> mFillInBasicPresenterProvider) {  
    // The assert is evaluated only when assertions are enabled.
    assert mFillInBasicPresenterProvider != null;
    this.mFillInBasicPresenterProvider = mFillInBasicPresenterProvider;
  }

  public static MembersInjector<FillInBasicActivity> create(Provider<FillInBasicPresenter> mFillInBasicPresenterProvider) {
      return new FillInBasicActivity_MembersInjector(mFillInBasicPresenterProvider);
  }

  @Override
  public void injectMembers(FillInBasicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFillInBasicPresenter = mFillInBasicPresenterProvider.get();
  }

  public static void injectMFillInBasicPresenter(FillInBasicActivity instance, Provider<FillInBasicPresenter> mFillInBasicPresenterProvider) {
    instance.mFillInBasicPresenter = mFillInBasicPresenterProvider.get();
  }
}
