/*
 * Fills the two API fields of a NewGoodFriendsActivity from providers held since construction. The
 * constructor or create stores both providers; injectMembers then takes a fresh value from each
 * provider on every call. The static inject methods instead set a single field from a provider
 * that the caller passes in.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGoodFriendsActivity_MembersInjector implements MembersInjector<NewGoodFriendsActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public NewGoodFriendsActivity_MembersInjector(
      Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // first fails as a NullPointerException inside injectMembers.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<NewGoodFriendsActivity> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    return new NewGoodFriendsActivity_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(NewGoodFriendsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  /**
   * Sets only mGouLiaoApi and skips the null check that injectMembers makes, so a null instance
   * fails on the assignment.
   */
  public static void injectMGouLiaoApi(
      NewGoodFriendsActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoZuesApi(
      NewGoodFriendsActivity instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
