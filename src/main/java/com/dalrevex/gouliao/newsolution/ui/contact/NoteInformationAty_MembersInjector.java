/*
 * Dagger members injector that sets the mGouLiaoApi field of a NoteInformationAty from the stored
 * provider. injectMembers rejects a null instance, while the static injectMGouLiaoApi sets the
 * same field from a provider passed by the caller.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteInformationAty_MembersInjector implements MembersInjector<NoteInformationAty> {
    private final Provider<GouLiaoApi> mGouLiaoApiProvider;
    public NoteInformationAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        assert mGouLiaoApiProvider != null;
        this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    }
    public static MembersInjector<NoteInformationAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        return new NoteInformationAty_MembersInjector(mGouLiaoApiProvider);
    }
    @Override
    public void injectMembers(NoteInformationAty instance) {
        // A null target is rejected with an explicit message before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mGouLiaoApi =mGouLiaoApiProvider.get();
    }
    /**
     * Has no explicit null check, so a null instance fails at the field write.
     */
    public static void injectMGouLiaoApi(NoteInformationAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
        instance.mGouLiaoApi =mGouLiaoApiProvider.get();
    }
}
