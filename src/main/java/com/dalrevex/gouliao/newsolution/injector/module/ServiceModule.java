/*
 * Dagger module exposing the Service passed to its constructor as a @PerService binding. It
 * creates nothing and only returns that stored reference.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.app.Service;

import com.dalrevex.gouliao.newsolution.injector.PerService;

import dagger.Provides;

@dagger.Module
public class ServiceModule {

    private Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }

    @PerService
    @Provides
    public Service provideContext() {
        return mService;
    }

}
