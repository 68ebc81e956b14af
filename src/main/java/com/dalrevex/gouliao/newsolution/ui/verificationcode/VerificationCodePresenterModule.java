/*
 * Supplies the screen's view to Dagger: the activity passes itself in, and the provider method
 * returns that same instance wherever a VerificationCodeContract.View is needed, such as the
 * presenter's constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import dagger.Module;
import dagger.Provides;

@Module
public class VerificationCodePresenterModule {

    private VerificationCodeContract.View mView;

    public VerificationCodePresenterModule(VerificationCodeContract.View view) {
        mView = view;
    }

    @Provides
    VerificationCodeContract.View providerVerificationCodeContractView() {
        return mView;
    }
}
