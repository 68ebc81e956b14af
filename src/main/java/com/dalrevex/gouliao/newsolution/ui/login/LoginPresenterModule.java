package com.dalrevex.gouliao.newsolution.ui.login;

import dagger.Provides;

/**
 * Supplies the login screen's view to the graph so the presenter can receive it by constructor
 * injection.
 */
@dagger.Module
public class LoginPresenterModule {
    private final LoginContract.View mView;

    public LoginPresenterModule(LoginContract.View view) {
        mView = view;
    }

    @Provides
    LoginContract.View providerLoginContractView() {
        return mView;
    }
}
