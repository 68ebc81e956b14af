/*
 * Fills the two API fields of a ContactsFragment from two Providers held since construction.
 * injectMembers rejects a null instance before asking either provider, then sets GouLiaoApi before
 * GouLiaoZuesApi, calling get on each injection. The two static methods each set one field from a
 * provider passed in, without a null check on the instance.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 注入ContactsFragment
 */
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public ContactsFragment_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    // Checked only when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException at injection time.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    return new ContactsFragment_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Failing here means neither provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called in this order, so a failure in the first one leaves both fields
    // unset.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  /**
   * Sets only mGouLiaoApi; a null instance fails at the field write.
   */
  public static void injectMGouLiaoApi(
      ContactsFragment instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoZuesApi(
      ContactsFragment instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
