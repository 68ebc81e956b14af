/*
 * Sets the presenter field of a PurchaseActivity from a Dagger Provider. injectMembers checks the
 * instance for null, then assigns provider.get(); the static helper does the same assignment
 * without the null check. Each call asks the provider again, so whether the activity gets a shared
 * or a fresh presenter depends on the provider.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider;

  public PurchaseActivity_MembersInjector(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert mApprovalCreatePresenterProvider != null;
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    return new PurchaseActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(
      PurchaseActivity instance, Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
