/*
 * Sets the activity's mApprovalCreatePresenter field from a provider; the component creates one
 * injector and calls injectMembers for each activity it injects.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalSendGoodsPhotoActivity_MembersInjector
    implements MembersInjector<ApprovalSendGoodsPhotoActivity> {
  private final Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalSendGoodsPhotoActivity_MembersInjector(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    // This is a plain assert, so the null check runs only when assertions are enabled.
    assert mApprovalCreatePresenterProvider != null;
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalSendGoodsPhotoActivity> create(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalSendGoodsPhotoActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalSendGoodsPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes whatever the provider returns on each call; with the component's scoped provider, that
    // is the same presenter every time.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, for callers that set the field directly.
   */
  public static void injectMApprovalCreatePresenter(
      ApprovalSendGoodsPhotoActivity instance,
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
