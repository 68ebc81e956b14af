/*
 * Dagger module that supplies WorkGroupContractNew.View from the view instance given at
 * construction.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import dagger.Provides;

@dagger.Module
public class WorkGroupPresenterModuleNew {

    private final WorkGroupContractNew.View mView;

    public WorkGroupPresenterModuleNew(WorkGroupContractNew.View view) {
        mView = view;
    }

    @Provides
    WorkGroupContractNew.View providerLoginContractView() {
        return mView;
    }
}
