/*
 * Fills the mMinePresenter field of a ContactsFragmentSS from a Provider. injectMembers rejects a
 * null instance, then calls get on every injection, so the provider decides whether each fragment
 * gets a new or a shared presenter. The static injectMMinePresenter does the same without the null
 * check.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragmentSS_MembersInjector
    implements MembersInjector<ContactsFragmentSS> {
  private final Provider<ContactsPresenter> mMinePresenterProvider;

  public ContactsFragmentSS_MembersInjector(Provider<ContactsPresenter> mMinePresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted and
    // fails at the first injection.
    assert mMinePresenterProvider != null;
    this.mMinePresenterProvider = mMinePresenterProvider;
  }

  public static MembersInjector<ContactsFragmentSS> create(
      Provider<ContactsPresenter> mMinePresenterProvider) {
    return new ContactsFragmentSS_MembersInjector(mMinePresenterProvider);
  }

  @Override
  public void injectMembers(ContactsFragmentSS instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMinePresenter = mMinePresenterProvider.get();
  }

  public static void injectMMinePresenter(
      ContactsFragmentSS instance, Provider<ContactsPresenter> mMinePresenterProvider) {
    instance.mMinePresenter = mMinePresenterProvider.get();
  }
}
