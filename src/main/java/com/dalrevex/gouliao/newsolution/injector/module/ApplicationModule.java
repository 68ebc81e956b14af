/*
 * Supplies application-scoped objects to Dagger: the Context from the constructor, an OkHttpClient
 * named "api", and one storage per DAO. Each storage is built from its DAO, and some also take the
 * Context. The DAOs arrive as parameters, so they must be bound elsewhere in the graph. @Singleton
 * makes each provider run at most once per component.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.app.Application;
import android.content.Context;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.dao.AppGlobalDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.AppTipRecordDao;
import com.dalrevex.gouliao.newsolution.db.dao.ContactDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.GroupDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.MessageDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Application-wide bindings: the application Context, the one OkHttpClient both APIs share, and
 * the six storages over their DAOs.
 */
@dagger.Module
public class ApplicationModule {

    /**
     * Stored as a Context, so provideApplicationContext returns the Application itself rather than
     * an activity.
     */
    private final Context mContext;

    public ApplicationModule(Application application) {
        mContext = application;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return mContext;
    }

    @Provides
    @Singleton
    @Named("api")
    public OkHttpClient provideApiOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // request bodies carry passwords and tokens, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // 60 * 1000 milliseconds gives 60 seconds each for connect and read. No write timeout is
        // set, so OkHttp's default applies to it.
        return new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .build();
    }

    @Provides
    @Singleton
    public UserStorage provideUserStorage(Context context, UserDao userDao) {
        return new UserStorage(context, userDao);
    }

    @Provides
    @Singleton
    public ContactStorage provideContactStorage(ContactDataDao contactDataDao) {
        return new ContactStorage(contactDataDao);
    }

    @Provides
    @Singleton
    public AppTipRecordStorage provideAppTipRecordStorage(Context context, AppTipRecordDao appTipRecordDao) {
        return new AppTipRecordStorage(context, appTipRecordDao);
    }

    @Provides
    @Singleton
    public AppGlobalDataStorage provideAppGlobalDataStorage(Context context, AppGlobalDataDao appGlobalDataDao) {
        return new AppGlobalDataStorage(context, appGlobalDataDao);
    }

    @Provides
    @Singleton
    public GroupDataStorage provideGroupDataStorage(GroupDataDao groupDataDao) {
        return new GroupDataStorage(groupDataDao);
    }

    @Provides
    @Singleton
    public MessageDataStorage provideMessageDataStorage(MessageDataDao messageDataDao) {
        // Being @Singleton, every injection of MessageDataStorage within a component shares one
        // instance and its DAO.
        return new MessageDataStorage(messageDataDao);
    }
}
