/*
 * Supplies the screen as the Contract.View binding. The instance given to the constructor is
 * returned unchanged.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import dagger.Module;
import dagger.Provides;

@Module
public class CompleteFillInfoPresenterModule {

    private CompleteFillInfoContract.View mView;

    public CompleteFillInfoPresenterModule(CompleteFillInfoContract.View view) {
        mView = view;
    }

    @Provides
    CompleteFillInfoContract.View providerCompleteFillInfoContractView() {
        return mView;
    }
}
