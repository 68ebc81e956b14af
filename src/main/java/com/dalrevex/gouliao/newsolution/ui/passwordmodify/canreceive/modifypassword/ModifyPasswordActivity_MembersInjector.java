/*
 * Sets ModifyPasswordActivity.mGouLiaoApi from a Provider<GouLiaoApi>. The component's inject
 * calls injectMembers, which rejects a null activity first, and injectMGouLiaoApi does the same
 * assignment with a provider the caller supplies.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {
    private final Provider<GouLiaoApi> mGouLiaoApiProvider;

    public ModifyPasswordActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        assert mGouLiaoApiProvider != null;
        this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    }

    public static MembersInjector<ModifyPasswordActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        return new ModifyPasswordActivity_MembersInjector(mGouLiaoApiProvider);
    }

    @Override
    public void injectMembers(ModifyPasswordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again; with the component's provider this asks the
        // application component every time.
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    }

    public static void injectMGouLiaoApi(
            ModifyPasswordActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    }
}
