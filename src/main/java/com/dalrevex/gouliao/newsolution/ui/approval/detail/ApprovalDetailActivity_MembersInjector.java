/*
 * Fills ApprovalDetailActivity's injected presenter field for Dagger. injectMembers takes a value
 * from the provider on each call and stores it, and it rejects a null activity with
 * NullPointerException. create wraps a provider in a new injector, and
 * injectMApprovalDetailPresenter makes the same assignment for a given instance without the null
 * check.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalDetailActivity_MembersInjector
    implements MembersInjector<ApprovalDetailActivity> {
  private final Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider;

  public ApprovalDetailActivity_MembersInjector(
      Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mApprovalDetailPresenterProvider != null;
    this.mApprovalDetailPresenterProvider = mApprovalDetailPresenterProvider;
  }

  public static MembersInjector<ApprovalDetailActivity> create(
      Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider) {
    return new ApprovalDetailActivity_MembersInjector(mApprovalDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalDetailPresenter = mApprovalDetailPresenterProvider.get();
  }

  public static void injectMApprovalDetailPresenter(
      ApprovalDetailActivity instance,
      Provider<ApprovalDetailPresenter> mApprovalDetailPresenterProvider) {
    instance.mApprovalDetailPresenter = mApprovalDetailPresenterProvider.get();
  }
}
