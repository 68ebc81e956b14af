/*
 * Dagger members injector that fills ContactDetailActivity's presenter field from a provider,
 * either through the instance method or through the static helper.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactDetailActivity_MembersInjector implements MembersInjector<ContactDetailActivity> {
  private final Provider<ContactDetailPresenter> mContactDetailPresenterProvider;

  /**
   * The assert only checks when Java assertions are enabled; otherwise a null provider is kept and
   * fails later in injectMembers.
   */
  public ContactDetailActivity_MembersInjector(Provider<ContactDetailPresenter> mContactDetailPresenterProvider) {  
    assert mContactDetailPresenterProvider != null;
    this.mContactDetailPresenterProvider = mContactDetailPresenterProvider;
  }

  public static MembersInjector<ContactDetailActivity> create(Provider<ContactDetailPresenter> mContactDetailPresenterProvider) {  
      return new ContactDetailActivity_MembersInjector(mContactDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ContactDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field receives whatever the provider returns at this moment, so scoping decides whether
    // repeated injections share one presenter.
    instance.mContactDetailPresenter = mContactDetailPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static helper does no null check on the instance.
   */
  public static void injectMContactDetailPresenter(ContactDetailActivity instance, Provider<ContactDetailPresenter> mContactDetailPresenterProvider) {  
    instance.mContactDetailPresenter = mContactDetailPresenterProvider.get();
  }
}
