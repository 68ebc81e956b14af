/*
 * Injects WorkGroupFragment's presenter and expandable-list adapter fields from the two providers
 * held by this injector. injectMembers sets both fields in one call, and the static helpers each
 * set one field from a provider passed in.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkGroupFragment_MembersInjector implements MembersInjector<WorkGroupFragment> {
  private final Provider<WorkGroupPresenter> mWorkGroupPresenterProvider;

  private final Provider<WorkGroupExpandableListAdapter> mWorkGroupExpandableListAdapterProvider;

  public WorkGroupFragment_MembersInjector(
      Provider<WorkGroupPresenter> mWorkGroupPresenterProvider,
      Provider<WorkGroupExpandableListAdapter> mWorkGroupExpandableListAdapterProvider) {
    // These assert checks run only when JVM assertions are enabled.
    assert mWorkGroupPresenterProvider != null;
    this.mWorkGroupPresenterProvider = mWorkGroupPresenterProvider;
    assert mWorkGroupExpandableListAdapterProvider != null;
    this.mWorkGroupExpandableListAdapterProvider = mWorkGroupExpandableListAdapterProvider;
  }

  public static MembersInjector<WorkGroupFragment> create(
      Provider<WorkGroupPresenter> mWorkGroupPresenterProvider,
      Provider<WorkGroupExpandableListAdapter> mWorkGroupExpandableListAdapterProvider) {
    return new WorkGroupFragment_MembersInjector(
        mWorkGroupPresenterProvider, mWorkGroupExpandableListAdapterProvider);
  }

  @Override
  public void injectMembers(WorkGroupFragment instance) {
    // A null fragment is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so whether the fragment receives a shared or a
    // fresh instance depends on the provider's scope.
    instance.mWorkGroupPresenter = mWorkGroupPresenterProvider.get();
    instance.mWorkGroupExpandableListAdapter = mWorkGroupExpandableListAdapterProvider.get();
  }

  public static void injectMWorkGroupPresenter(
      WorkGroupFragment instance, Provider<WorkGroupPresenter> mWorkGroupPresenterProvider) {
    instance.mWorkGroupPresenter = mWorkGroupPresenterProvider.get();
  }

  public static void injectMWorkGroupExpandableListAdapter(
      WorkGroupFragment instance,
      Provider<WorkGroupExpandableListAdapter> mWorkGroupExpandableListAdapterProvider) {
    instance.mWorkGroupExpandableListAdapter = mWorkGroupExpandableListAdapterProvider.get();
  }
}
