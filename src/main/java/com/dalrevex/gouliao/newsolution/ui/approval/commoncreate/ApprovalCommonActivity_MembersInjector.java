/*
 * Fills the presenter field of an ApprovalCommonActivity from a Provider, either through
 * injectMembers on an injector instance or through the static helper that takes the provider
 * directly.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ApprovalCommonActivity_MembersInjector implements MembersInjector<ApprovalCommonActivity> {
  private final Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalCommonActivity_MembersInjector(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    // The assert only runs when Java assertions are enabled, so otherwise a null provider passes
    // here and fails only later at get().
    assert mApprovalCreatePresenterProvider != null;
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalCommonActivity> create(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalCommonActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalCommonActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched from the provider at each injection, not when the injector is
    // built.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(ApprovalCommonActivity instance,
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
