package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewContactsAty_MembersInjector implements MembersInjector<NewContactsAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;
  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public NewContactsAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider fails
    // later, at injection.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<NewContactsAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    return new NewContactsAty_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(NewContactsAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to get() asks the provider. Whether it returns a shared instance depends on that
    // provider's scope.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  /**
   * Injects a single field. Unlike injectMembers, it does not check instance for null.
   */
  public static void injectMGouLiaoApi(NewContactsAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoZuesApi(NewContactsAty instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
