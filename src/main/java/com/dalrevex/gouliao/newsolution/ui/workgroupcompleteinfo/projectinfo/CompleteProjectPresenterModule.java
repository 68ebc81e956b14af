package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import dagger.Module;
import dagger.Provides;

/**
 * The Class CompleteProjectPresenterModule.
 */
@Module
public class CompleteProjectPresenterModule {
    
    /** The m view. */
    private CompleteProjectContract.View mView;
    
    /**
     * Instantiates a new complete project presenter module.
     *
     * @param view the view
     */
    public CompleteProjectPresenterModule(CompleteProjectContract.View view) {
        // The view is stored as given. A null is caught only when the view factory's get() checks
        // it during injection.
        mView = view;
    }
    
    /**
     * Provider complete project contract view.
     *
     * @return the complete project contract view
     */
    @Provides
    CompleteProjectContract.View providerCompleteProjectContractView() {
        // Returns the same stored view on every call. It is never copied or rebuilt.
        return mView;
    }
}
