/*
 * Dagger module that takes the screen's view at construction and hands it to the graph, where
 * CompleteInfoPresenter's injected constructor receives it.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import dagger.Provides;

@dagger.Module
public class CompleteInfoPresenterModule {
    private final CompleteInfoContract.View mView;

    public CompleteInfoPresenterModule(CompleteInfoContract.View view) {
        mView = view;
    }

    @Provides
    CompleteInfoContract.View providerLoginContractView() {
        return mView;
    }
}
