/*
 * Supplies the registration view to the Dagger graph: the activity passes itself in, and the
 * provider method returns that same instance.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import dagger.Module;
import dagger.Provides;

@Module
public class CompleteRegisterPresenterModule {

    private CompleteRegisterContract.View mView;

    public CompleteRegisterPresenterModule(CompleteRegisterContract.View view){
        mView=view;
    }

    @Provides
    CompleteRegisterContract.View providerCompleteRegisterContractView(){
        return  mView;
    }
}
