/*
 * Supplies the work group creation view to the injection graph. The view is fixed when the module
 * is built, and the presenter receives it through its constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkGroupCreatePresenterModule {

    private final WorkGroupCreateContract.View mView;

    public WorkGroupCreatePresenterModule(WorkGroupCreateContract.View view) {
        mView = view;
    }

    @Provides
    WorkGroupCreateContract.View providerLoginContractView() {
        return mView;
    }
}
