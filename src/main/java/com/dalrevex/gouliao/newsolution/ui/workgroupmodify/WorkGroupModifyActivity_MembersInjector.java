/*
 * Sets the one injectable field of WorkGroupModifyActivity, mWorkGroupModifyPresenter, from a
 * presenter provider. The component creates one instance and calls injectMembers() from its
 * inject(). The static method makes the same assignment for a given provider but skips the null
 * check on the instance.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkGroupModifyActivity_MembersInjector implements MembersInjector<WorkGroupModifyActivity> {
  private final Provider<WorkGroupModifyPresenter> mWorkGroupModifyPresenterProvider;

  public WorkGroupModifyActivity_MembersInjector(
      Provider<WorkGroupModifyPresenter> mWorkGroupModifyPresenterProvider) {
    // Checked only when Java assertions are enabled.
    assert mWorkGroupModifyPresenterProvider != null;
    this.mWorkGroupModifyPresenterProvider = mWorkGroupModifyPresenterProvider;
  }

  public static MembersInjector<WorkGroupModifyActivity> create(
      Provider<WorkGroupModifyPresenter> mWorkGroupModifyPresenterProvider) {
    return new WorkGroupModifyActivity_MembersInjector(mWorkGroupModifyPresenterProvider);
  }

  @Override
  public void injectMembers(WorkGroupModifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reads the provider on each call; the component's DoubleCheck provider returns the same
    // presenter every time.
    instance.mWorkGroupModifyPresenter = mWorkGroupModifyPresenterProvider.get();
  }

  public static void injectMWorkGroupModifyPresenter(
      WorkGroupModifyActivity instance,
      Provider<WorkGroupModifyPresenter> mWorkGroupModifyPresenterProvider) {
    instance.mWorkGroupModifyPresenter = mWorkGroupModifyPresenterProvider.get();
  }
}
