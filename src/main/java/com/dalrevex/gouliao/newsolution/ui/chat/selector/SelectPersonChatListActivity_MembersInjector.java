/*
 * Sets the mGouLiaoApi field of a SelectPersonChatListActivity under Dagger's MembersInjector
 * contract, using a Provider captured at construction. Every injection path asks the provider for
 * a fresh get().
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPersonChatListActivity_MembersInjector implements MembersInjector<SelectPersonChatListActivity> {
    private final Provider<GouLiaoApi> mGouLiaoApiProvider;

    public SelectPersonChatListActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        // Enforced only when assertions are on; otherwise a null provider is stored and fails on
        // the first injection.
        assert mGouLiaoApiProvider != null;
        this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    }

    public static MembersInjector<SelectPersonChatListActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        return new SelectPersonChatListActivity_MembersInjector(mGouLiaoApiProvider);
    }

    @Override
    public void injectMembers(SelectPersonChatListActivity instance) {
        // Null targets are rejected here with a message, unlike the static injectMGouLiaoApi.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mGouLiaoApi = mGouLiaoApiProvider.get();
        }
    }

    public static void injectMGouLiaoApi(SelectPersonChatListActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    }
}
