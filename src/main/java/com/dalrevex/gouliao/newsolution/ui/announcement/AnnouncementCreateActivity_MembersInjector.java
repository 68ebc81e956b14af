/*
 * Fills the presenter field of an AnnouncementCreateActivity from a Provider, so the activity gets
 * a presenter built by the dependency graph instead of creating one. The component builds one
 * injector through create and calls injectMembers with each activity it injects. The static
 * injectMAnnouncementCreatePresenter does the same assignment for a caller that supplies its own
 * activity and provider.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementCreateActivity_MembersInjector implements MembersInjector<AnnouncementCreateActivity> {
  private final Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider;

  public AnnouncementCreateActivity_MembersInjector(
      Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider) {
    // This check runs only when assertions are enabled; with them off a null provider is stored
    // and fails later, at get().
    assert mAnnouncementCreatePresenterProvider != null;
    this.mAnnouncementCreatePresenterProvider = mAnnouncementCreatePresenterProvider;
  }

  public static MembersInjector<AnnouncementCreateActivity> create(
      Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider) {
    return new AnnouncementCreateActivity_MembersInjector(mAnnouncementCreatePresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementCreateActivity instance) {
    // A null activity is rejected up front with a message naming the cause, rather than failing on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnnouncementCreatePresenter = mAnnouncementCreatePresenterProvider.get();
  }

  public static void injectMAnnouncementCreatePresenter(
      AnnouncementCreateActivity instance,
      Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider) {
    instance.mAnnouncementCreatePresenter = mAnnouncementCreatePresenterProvider.get();
  }
}
