/*
 * Keeps the view given at construction and supplies that same instance whenever the graph asks for
 * the contract's view, for example when the presenter is built.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class ApprovalDetailPresenterModule {

    private final ApprovalDetailContract.View mView;

    public ApprovalDetailPresenterModule(ApprovalDetailContract.View view) {
        mView = view;
    }

    @Provides
    ApprovalDetailContract.View providerApprovalDetailContractView() {
        return mView;
    }
}
