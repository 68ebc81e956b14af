package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into {@link CompleteProjectActivity}.
 */
public final class CompleteProjectActivity_MembersInjector implements MembersInjector<CompleteProjectActivity> {
  private final Provider<CompleteProjectPresenter> mCompleteProjectPresenterProvider;

  /**
   * Instantiates a new complete project activity_ members injector.
   *
   * @param mCompleteProjectPresenterProvider the complete project presenter provider
   */
  public CompleteProjectActivity_MembersInjector(
      Provider<CompleteProjectPresenter> mCompleteProjectPresenterProvider) {
    assert mCompleteProjectPresenterProvider != null;
    this.mCompleteProjectPresenterProvider = mCompleteProjectPresenterProvider;
  }

  /**
   * Creates a new instance of {@link MembersInjector}.
   *
   * @param mCompleteProjectPresenterProvider the complete project presenter provider
   * @return the members injector
   */
  public static MembersInjector<CompleteProjectActivity> create(
      Provider<CompleteProjectPresenter> mCompleteProjectPresenterProvider) {
    return new CompleteProjectActivity_MembersInjector(mCompleteProjectPresenterProvider);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override
  public void injectMembers(CompleteProjectActivity instance) {
    // A null target is rejected before the provider is asked, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again. Whether two activities share a presenter depends on
    // how that provider caches.
    instance.mCompleteProjectPresenter = mCompleteProjectPresenterProvider.get();
  }

  /**
   * Inject the complete project presenter.
   *
   * @param instance the instance
   * @param mCompleteProjectPresenterProvider the complete project presenter provider
   */
  public static void injectMCompleteProjectPresenter(
      CompleteProjectActivity instance, Provider<CompleteProjectPresenter> mCompleteProjectPresenterProvider) {
    // Unlike injectMembers, this helper has no null check. Java evaluates the right-hand side
    // first, so a null instance throws only after a presenter has been obtained.
    instance.mCompleteProjectPresenter = mCompleteProjectPresenterProvider.get();
  }
}
