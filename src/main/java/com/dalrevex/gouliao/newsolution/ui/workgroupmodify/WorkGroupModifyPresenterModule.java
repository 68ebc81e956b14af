/*
 * Supplies WorkGroupModifyContract.View to the component from the instance given to the
 * constructor, which the activity sets to itself.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkGroupModifyPresenterModule {
    private final WorkGroupModifyContract.View mView;

    public WorkGroupModifyPresenterModule(WorkGroupModifyContract.View view) {
        mView = view;
    }

    @Provides
    WorkGroupModifyContract.View providerLoginContractView() {
        return mView;
    }
}
