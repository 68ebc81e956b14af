/*
 * Dagger module that supplies the message-list view passed to its constructor wherever
 * MessageContract.View is injected.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import dagger.Provides;

@dagger.Module
public class MessagePresenterModule {

    private final MessageContract.View mView;

    public MessagePresenterModule(MessageContract.View view) {
        mView = view;
    }

    @Provides
    MessageContract.View providerLoginContractView() {
        return mView;
    }
}
