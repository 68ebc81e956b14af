/*
 * Dagger module that keeps the view given at construction and provides it wherever the contract
 * view is injected.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkGroupProfilePresenterModule {
    private final WorkGroupProfileContract.View mView;

    public WorkGroupProfilePresenterModule(WorkGroupProfileContract.View view){
        this.mView = view;
    }

    @Provides
    WorkGroupProfileContract.View providerLoginContractView() {
        return mView;
    }
}
