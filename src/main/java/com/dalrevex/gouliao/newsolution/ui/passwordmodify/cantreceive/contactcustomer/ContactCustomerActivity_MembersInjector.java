/*
 * Sets ContactCustomerActivity's injected API field from a Provider for Dagger. injectMembers
 * rejects a null activity, then calls the provider once per injection, so each call gets whatever
 * instance the provider returns at that moment. The static injectMGouLiaoApi does the same
 * assignment without the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactCustomerActivity_MembersInjector
    implements MembersInjector<ContactCustomerActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ContactCustomerActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider is kept and
    // fails later at get().
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ContactCustomerActivity> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ContactCustomerActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ContactCustomerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      ContactCustomerActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
