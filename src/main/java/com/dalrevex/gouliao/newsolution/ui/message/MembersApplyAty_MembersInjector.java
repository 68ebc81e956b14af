/*
 * Fills MembersApplyAty's two api fields, mGouLiaoApi and mGouLiaoZuesApi, from their Providers.
 * injectMembers sets both, in that order, on a non-null instance. The two static inject methods
 * each set one field and do no null check. Every call asks its provider again through get().
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembersApplyAty_MembersInjector implements MembersInjector<MembersApplyAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public MembersApplyAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {  
    // These asserts check the providers only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails later, at get().
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<MembersApplyAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {  
      return new MembersApplyAty_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(MembersApplyAty instance) {  
    // Rejecting null first means neither field is touched for a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  public static void injectMGouLiaoApi(MembersApplyAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {  
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoZuesApi(MembersApplyAty instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {  
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
