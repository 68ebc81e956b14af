/*
 * Sets VerificationCodeActivity's injected presenter field from a Provider. injectMembers rejects
 * a null activity and then assigns whatever the provider returns; the static helper performs the
 * same assignment without the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeActivity_MembersInjector implements MembersInjector<VerificationCodeActivity> {
  private final Provider<VerificationCodePresenter> mVerificationCodePresenterProvider;

  public VerificationCodeActivity_MembersInjector(Provider<VerificationCodePresenter> mVerificationCodePresenterProvider) {
    assert mVerificationCodePresenterProvider != null;
    this.mVerificationCodePresenterProvider = mVerificationCodePresenterProvider;
  }

  public static MembersInjector<VerificationCodeActivity> create(Provider<VerificationCodePresenter> mVerificationCodePresenterProvider) {
      return new VerificationCodeActivity_MembersInjector(mVerificationCodePresenterProvider);
  }

  @Override
  public void injectMembers(VerificationCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a new presenter depends on
    // how the provider is scoped.
    instance.mVerificationCodePresenter = mVerificationCodePresenterProvider.get();
  }

  public static void injectMVerificationCodePresenter(VerificationCodeActivity instance, Provider<VerificationCodePresenter> mVerificationCodePresenterProvider) {
    instance.mVerificationCodePresenter = mVerificationCodePresenterProvider.get();
  }
}
