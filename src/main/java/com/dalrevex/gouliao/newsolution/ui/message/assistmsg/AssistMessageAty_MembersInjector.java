/*
 * Sets the injected GouLiaoApi and GouLiaoZuesApi fields of an AssistMessageAty. It holds the two
 * providers from construction. injectMembers throws on a null activity and otherwise pulls one
 * value from each provider into the matching field. The static injectMGouLiaoApi and
 * injectMGouLiaoZuesApi helpers each do the same for one field, using a provider supplied by the
 * caller.
 */
package com.dalrevex.gouliao.newsolution.ui.message.assistmsg;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistMessageAty_MembersInjector implements MembersInjector<AssistMessageAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;
  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public AssistMessageAty_MembersInjector(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider shows up
    // later, as a NullPointerException inside injectMembers.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<AssistMessageAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    return new AssistMessageAty_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(AssistMessageAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      AssistMessageAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoZuesApi(
      AssistMessageAty instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
