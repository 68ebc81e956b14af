/*
 * Fills CompleteInfoActivity's injected presenter field from a provider. injectMembers rejects a
 * null activity and then assigns whatever the provider returns. The static helper assigns the same
 * field from a given provider without the null check.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteInfoActivity_MembersInjector
        implements MembersInjector<CompleteInfoActivity> {
    private final Provider<CompleteInfoPresenter> mCompleteInfoPresenterProvider;

    public CompleteInfoActivity_MembersInjector(
            Provider<CompleteInfoPresenter> mCompleteInfoPresenterProvider) {
        // The assert only runs when assertions are enabled, so otherwise a null provider fails
        // later, in injectMembers.
        assert mCompleteInfoPresenterProvider != null;
        this.mCompleteInfoPresenterProvider = mCompleteInfoPresenterProvider;
    }

    public static MembersInjector<CompleteInfoActivity> create(
            Provider<CompleteInfoPresenter> mCompleteInfoPresenterProvider) {
        return new CompleteInfoActivity_MembersInjector(mCompleteInfoPresenterProvider);
    }

    @Override
    public void injectMembers(CompleteInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; whether it returns a shared or a new presenter
        // depends on the provider's scope.
        instance.mCompleteInfoPresenter = mCompleteInfoPresenterProvider.get();
    }

    public static void injectMCompleteInfoPresenter(
            CompleteInfoActivity instance, Provider<CompleteInfoPresenter> mCompleteInfoPresenterProvider) {
        instance.mCompleteInfoPresenter = mCompleteInfoPresenterProvider.get();
    }
}
