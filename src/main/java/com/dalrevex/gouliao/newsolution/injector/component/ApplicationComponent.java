/*
 * Declares the app-wide object graph, built from the application, API and database modules. The
 * Singleton annotation ties it to that scope, so bindings marked Singleton in those modules are
 * shared across one component instance. It exposes the context, two network API clients, four DAOs
 * and six storages as provision methods, which components depending on it, such as the service and
 * broadcast components, can draw on. It also offers member injection for the application object
 * and the base activity.
 */
package com.dalrevex.gouliao.newsolution.injector.component;

import android.content.Context;

import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.dao.AppGlobalDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.AppTipRecordDao;
import com.dalrevex.gouliao.newsolution.db.dao.ContactDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;
import com.dalrevex.gouliao.newsolution.injector.module.ApiModule;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        ApiModule.class,
        DBModule.class
})
public interface ApplicationComponent {
    Context getContext();

    // Fills the application object's injectable members; the object must be passed here before it
    // reads any of those members.
    void inject(UnionApplication baseApp);

    void inject(BaseExtActivity baseActivity);

    // Dependent components see only what is declared here, so a binding they need from this graph
    // must be added as a provision method.
    GouLiaoApi getGouLiaoApi();

    GouLiaoZuesApi getNewGouLiaoApi();


    // 注入Dao
    UserDao getUserDao();

    AppTipRecordDao getAppTipRecordDao();

    AppGlobalDataDao getAppGlobalDataDao();

    ContactDataDao getContactDataDao();


    // 注入Storage
    UserStorage getUserStorage();

    ContactStorage getContactStorage();

    AppTipRecordStorage getAppTipRecordStorage();

    AppGlobalDataStorage getAppGlobalDataStorage();

    GroupDataStorage getGroupDataStorage();

    MessageDataStorage getMessageDataStorage();
}
