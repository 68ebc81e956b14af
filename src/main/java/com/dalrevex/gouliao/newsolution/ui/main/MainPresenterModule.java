/*
 * Gives Dagger the view passed to its constructor, so every MainPresenter built from this module
 * gets that same view.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import dagger.Provides;

@dagger.Module
public class MainPresenterModule {

    private final MainContract.View mView;

    public MainPresenterModule(MainContract.View view) {
        mView = view;
    }

    @Provides
    MainContract.View providerMainContractView() {
        return mView;
    }
}
