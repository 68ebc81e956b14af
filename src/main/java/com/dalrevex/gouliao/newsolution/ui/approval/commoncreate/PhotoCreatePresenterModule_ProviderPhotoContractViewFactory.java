/*
 * Factory that asks the module for the contract view on each get call. Preconditions.checkNotNull
 * rejects a null result with the stated message, and create only wraps the module in a new
 * factory.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoCreatePresenterModule_ProviderPhotoContractViewFactory implements Factory<PhotoCreateContract.View> {

    private final PhotoCreatePresenterModule module;

    public PhotoCreatePresenterModule_ProviderPhotoContractViewFactory(PhotoCreatePresenterModule module) {
        // The assert runs only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public PhotoCreateContract.View get() {
        return Preconditions.checkNotNull(module.providerPhotoContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PhotoCreateContract.View> create(PhotoCreatePresenterModule module) {
        return new PhotoCreatePresenterModule_ProviderPhotoContractViewFactory(module);
    }

}
