package com.dalrevex.gouliao.newsolution.ui.search;

import dagger.Provides;

/**
 * Hands the search screen (the View) to SearchPresenter.
 */
@dagger.Module
public class SearchPresenterModule {

    private final SearchContract.View mView;

    public SearchPresenterModule(SearchContract.View view) {
        mView = view;
    }

    @Provides
    SearchContract.View providerSearchContractView() {
        return mView;
    }
}
