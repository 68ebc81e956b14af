package com.dalrevex.gouliao.newsolution.ui.splash;

import dagger.Provides;

/**
 * Supplies the splash screen's view to the graph so the presenter can receive it by constructor
 * injection.
 */
@dagger.Module
public class SplashPresenterModule {
    private final SplashContract.View mView;

    public SplashPresenterModule(SplashContract.View view) {
        mView = view;
    }

    @Provides
    SplashContract.View providerSplashContractView() {
        return mView;
    }
}
