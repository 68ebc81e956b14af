/*
 * Sets SearchActivity's mSearchPresenter from a presenter provider. injectMembers rejects a null
 * activity with NullPointerException, while the static injectMSearchPresenter assigns without that
 * check. DaggerSearchComponent creates this injector through create, passing a memoized provider.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mSearchPresenterProvider) {
    assert mSearchPresenterProvider != null;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> mSearchPresenterProvider) {
    return new SearchActivity_MembersInjector(mSearchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider. With the component's memoized provider, repeated injections get
    // the same presenter.
    instance.mSearchPresenter = mSearchPresenterProvider.get();
  }

  public static void injectMSearchPresenter(
      SearchActivity instance, Provider<SearchPresenter> mSearchPresenterProvider) {
    instance.mSearchPresenter = mSearchPresenterProvider.get();
  }
}
