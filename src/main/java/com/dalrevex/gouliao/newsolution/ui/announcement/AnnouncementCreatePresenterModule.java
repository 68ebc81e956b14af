/*
 * Hands the view given at construction to the graph so the presenter's constructor can receive it;
 * every request returns that same instance.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import dagger.Provides;

@dagger.Module
public class AnnouncementCreatePresenterModule {

    private final AnnouncementCreateContract.View mView;

    public AnnouncementCreatePresenterModule(AnnouncementCreateContract.View view) {
        mView = view;
    }

    @Provides
    AnnouncementCreateContract.View providerAnnouncementCreateContractView(){
        return mView;
    }
}
