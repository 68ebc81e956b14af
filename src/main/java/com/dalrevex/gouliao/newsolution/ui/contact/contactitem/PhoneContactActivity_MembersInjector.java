/*
 * Sets a PhoneContactActivity's mGouLiaoApi field from a supplied GouLiaoApi Provider. The
 * instance method rejects a null activity before assigning, while the static helper assigns
 * directly. Both call the provider's get() at the moment of injection.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneContactActivity_MembersInjector
        implements MembersInjector<PhoneContactActivity> {
    private final Provider<GouLiaoApi> mGouLiaoApiProvider;

    public PhoneContactActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
        // This check runs only when JVM assertions are enabled; otherwise the provider is stored
        // as given.
        assert mGouLiaoApiProvider != null;
        this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    }

    public static MembersInjector<PhoneContactActivity> create(
            Provider<GouLiaoApi> mGouLiaoApiProvider) {
        return new PhoneContactActivity_MembersInjector(mGouLiaoApiProvider);
    }

    @Override
    public void injectMembers(PhoneContactActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so the field receives whatever the provider yields
        // at that moment.
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    }

    public static void injectMGouLiaoApi(
            PhoneContactActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
        instance.mGouLiaoApi = mGouLiaoApiProvider.get();
    }
}
