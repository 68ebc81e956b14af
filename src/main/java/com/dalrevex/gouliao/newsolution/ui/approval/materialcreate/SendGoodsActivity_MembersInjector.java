/*
 * Supplies SendGoodsActivity's injected presenter: both injectMembers and the static helper take a
 * value from a provider and store it in mApprovalCreatePresenter, once per call.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendGoodsActivity_MembersInjector implements MembersInjector<SendGoodsActivity> {
  private final Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider;

  public SendGoodsActivity_MembersInjector(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails later, at injection.
    assert mApprovalCreatePresenterProvider != null;
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<SendGoodsActivity> create(
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    return new SendGoodsActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(SendGoodsActivity instance) {
    // A null activity is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(
      SendGoodsActivity instance,
      Provider<ApprovalCreatePresenter> mApprovalCreatePresenterProvider) {
    // Makes the same assignment as injectMembers, using a provider passed in by the caller and
    // with no null check on instance.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
