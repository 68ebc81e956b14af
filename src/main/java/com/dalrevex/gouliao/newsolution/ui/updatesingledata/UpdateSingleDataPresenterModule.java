/*
 * Supplies the screen's view to the graph: the view passed to the constructor is kept and returned
 * unchanged on every call.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateSingleDataPresenterModule {

    private final UpdateSingleDataContract.View mView;

    public UpdateSingleDataPresenterModule(UpdateSingleDataContract.View view) {
        mView = view;
    }

    @Provides
    UpdateSingleDataContract.View providerLoginContractView() {
        return mView;
    }

}
