/*
 * Fills GroupBizMsgActivity's two @Inject API fields from Dagger providers. injectMembers takes a
 * value from each provider every time it is called, while the static helpers each set one field.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupBizMsgActivity_MembersInjector implements MembersInjector<GroupBizMsgActivity> {
    private final Provider<GouLiaoApi> mGouLiaoApiProvider;
    private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

    public GroupBizMsgActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider shows
        // up later, at injection.
        assert mGouLiaoApiProvider != null;
        this.mGouLiaoApiProvider = mGouLiaoApiProvider;
        assert mGouLiaoZuesApiProvider != null;
        this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
    }

    public static MembersInjector<GroupBizMsgActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
        return new GroupBizMsgActivity_MembersInjector(mGouLiaoApiProvider, mGouLiaoZuesApiProvider);
    }

    @Override
    public void injectMembers(GroupBizMsgActivity instance) {
        // A null activity is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
        instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
    }

    /**
     * Sets only mGouLiaoApi, and unlike injectMembers it does not null-check the instance.
     */
    public static void injectMGouLiaoApi(GroupBizMsgActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    }

    public static void injectMGouLiaoZuesApi(GroupBizMsgActivity instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
        instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
    }
}
