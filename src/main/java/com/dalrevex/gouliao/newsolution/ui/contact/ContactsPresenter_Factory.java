/*
 * Dagger factory that builds a ContactsPresenter from five providers. The constructor stores the
 * API, user storage, contact storage, view and activity providers, and get pulls one value from
 * each and passes them to the presenter's package-private constructor in that parameter order. The
 * static create method is a shortcut for the constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
    private final Provider<GouLiaoApi> gouLiaoApiProvider;

    private final Provider<UserStorage> userStorageProvider;

    private final Provider<ContactStorage> contactStorageProvider;

    private final Provider<ContactsContract.View> viewProvider;

    private final Provider<Activity> activityProvider;

    public ContactsPresenter_Factory(
            Provider<GouLiaoApi> gouLiaoApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<ContactStorage> contactStorageProvider,
            Provider<ContactsContract.View> viewProvider,
            Provider<Activity> activityProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in get.
        assert gouLiaoApiProvider != null;
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
        assert contactStorageProvider != null;
        this.contactStorageProvider = contactStorageProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public ContactsPresenter get() {
        // Every call builds a new presenter, which also registers itself with the view obtained
        // from viewProvider.
        return new ContactsPresenter(
                gouLiaoApiProvider.get(),
                userStorageProvider.get(),
                contactStorageProvider.get(),
                viewProvider.get(),
                activityProvider.get());
    }

    public static Factory<ContactsPresenter> create(
            Provider<GouLiaoApi> gouLiaoApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<ContactStorage> contactStorageProvider,
            Provider<ContactsContract.View> viewProvider,
            Provider<Activity> activityProvider) {
        return new ContactsPresenter_Factory(
                gouLiaoApiProvider,
                userStorageProvider,
                contactStorageProvider,
                viewProvider,
                activityProvider);
    }

}
