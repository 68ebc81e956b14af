/*
 * Dagger module that returns the MineContract.View given to its constructor wherever that view
 * type is injected.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import dagger.Provides;

@dagger.Module
public class MinePresenterModule {

    private final MineContract.View mView;

    public MinePresenterModule(MineContract.View view) {
        mView = view;
    }

    @Provides
    MineContract.View providerLoginContractView() {
        return mView;
    }
}
