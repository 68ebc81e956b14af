/*
 * Supplies the view given to its constructor; the view is fixed there and returned unchanged by
 * every call, so all consumers in the component share it.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import dagger.Provides;

@dagger.Module
public class ScanItPresenterModule {

    private ScanItContract.ScanItView mView;

    public ScanItPresenterModule(ScanItContract.ScanItView view){
        this.mView = view;
    }

    @Provides
    ScanItContract.ScanItView providerScanItContractView(){
        return mView;
    }
}
