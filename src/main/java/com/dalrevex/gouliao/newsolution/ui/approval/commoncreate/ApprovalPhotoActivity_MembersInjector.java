/*
 * Supplies the PhotoCreatePresenter field of an ApprovalPhotoActivity from a Provider, via
 * injectMembers on an instance or via the static one-field helper.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ApprovalPhotoActivity_MembersInjector implements MembersInjector<ApprovalPhotoActivity> {
  private final Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalPhotoActivity_MembersInjector(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    assert mApprovalCreatePresenterProvider != null;
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalPhotoActivity> create(
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalPhotoActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalPhotoActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  public static void injectMApprovalCreatePresenter(ApprovalPhotoActivity instance,
      Provider<PhotoCreatePresenter> mApprovalCreatePresenterProvider) {
    // Unlike injectMembers, this helper does no null check, so a null instance fails on the
    // assignment itself.
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
