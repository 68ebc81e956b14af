/*
 * Dagger module that returns the view given to its constructor whenever PhotoCreateContract.View
 * is injected.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import dagger.Provides;

@dagger.Module
public class PhotoCreatePresenterModule {

    private final PhotoCreateContract.View mView;

    public PhotoCreatePresenterModule(PhotoCreateContract.View view) {
        mView = view;
    }

    @Provides
    PhotoCreateContract.View providerPhotoContractView() {
        return mView;
    }

}
