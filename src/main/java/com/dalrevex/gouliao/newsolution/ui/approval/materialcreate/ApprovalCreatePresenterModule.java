/*
 * Dagger module that holds the view passed in at construction and provides that same instance
 * wherever the contract's view is injected.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import dagger.Module;
import dagger.Provides;

/**
 * @desc: View的注入
 **/
@Module
public class ApprovalCreatePresenterModule {
    private final ApprovalCreateContract.View mView;

    public ApprovalCreatePresenterModule(ApprovalCreateContract.View view) {
        mView = view;
    }

    @Provides
    ApprovalCreateContract.View providerApprovalContractView() {
        return mView;
    }
}
