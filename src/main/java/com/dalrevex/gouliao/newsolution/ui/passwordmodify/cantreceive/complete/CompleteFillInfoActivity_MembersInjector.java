/*
 * Sets the activity's injected presenter field from a provider. injectMembers rejects a null
 * activity, then takes one presenter from the provider on each call. The static helper does the
 * same with a given provider but skips the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "JavadocReference"})
public final class CompleteFillInfoActivity_MembersInjector implements MembersInjector<CompleteFillInfoActivity> {
  private final Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider;

  public CompleteFillInfoActivity_MembersInjector(
      Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider) {
    // This check only runs when the JVM has assertions enabled; otherwise a null provider fails
    // later, on first injection.
    assert mCompleteFillInfoPresenterProvider != null;
    this.mCompleteFillInfoPresenterProvider = mCompleteFillInfoPresenterProvider;
  }

  public static MembersInjector<CompleteFillInfoActivity> create(
      Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider) {
    return new CompleteFillInfoActivity_MembersInjector(mCompleteFillInfoPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteFillInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so any scoping of the presenter is up to the provider.
    instance.mCompleteFillInfoPresenter = mCompleteFillInfoPresenterProvider.get();
  }

  public static void injectMCompleteFillInfoPresenter(
      CompleteFillInfoActivity instance,
      Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider) {
    instance.mCompleteFillInfoPresenter = mCompleteFillInfoPresenterProvider.get();
  }
}
