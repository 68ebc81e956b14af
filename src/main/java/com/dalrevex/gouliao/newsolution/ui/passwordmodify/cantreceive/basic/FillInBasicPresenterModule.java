/*
 * Dagger module that supplies the view passed to its constructor, so the presenter can receive the
 * activity as FillInBasicContract.View.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import dagger.Module;
import dagger.Provides;

@Module
public class FillInBasicPresenterModule {

    private FillInBasicContract.View mView;

    public FillInBasicPresenterModule(FillInBasicContract.View view) {

        mView = view;
    }

    @Provides
    FillInBasicContract.View providerFillInBasicContractView() {

        return mView;
    }
}
