/*
 * Fills the two API fields of a WorkValidationAty from Dagger providers. The constructor, or
 * create, keeps one Provider per field. injectMembers rejects a null activity and then assigns a
 * get() result to each field. The two static inject methods each set a single field from a
 * provider passed in by the caller, and they do not check the instance for null.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkValidationAty_MembersInjector implements MembersInjector<WorkValidationAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;
  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public WorkValidationAty_MembersInjector(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<WorkValidationAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    return new WorkValidationAty_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(WorkValidationAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether the activity
    // receives a shared API object or a new one; this class does not.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      WorkValidationAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoZuesApi(
      WorkValidationAty instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
