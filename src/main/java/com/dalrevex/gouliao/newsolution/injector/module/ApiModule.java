/*
 * Dagger module that builds the two network API clients from the same OkHttpClient bound under the
 * name "api". Both bindings are @Singleton, so each client is built once per component that holds
 * that scope.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class ApiModule {

    @Provides
    @Singleton
    public GouLiaoApi provideGouLiaoApi(@Named("api") OkHttpClient okHttpClient){
        return new GouLiaoApi(okHttpClient);
    }

    @Provides
    @Singleton
    public GouLiaoZuesApi provideNewGouLiaoApi(@Named("api") OkHttpClient okHttpClient){
        return new GouLiaoZuesApi(okHttpClient);
    }
}
