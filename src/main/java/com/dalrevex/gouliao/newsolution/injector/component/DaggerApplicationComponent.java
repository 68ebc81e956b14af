/*
 * Implements the application component by wiring lazily built, memoized providers for each binding
 * and handing out their instances. The builder collects the three modules and fills in defaults
 * for the API and database modules. The constructor then runs initialize once, which chains the
 * providers: the context feeds the database helper, then the DAO master and session, then each
 * DAO, and the DAOs, some with the context, feed the storages. One HTTP client feeds both API
 * clients. The getters and the application injector read from these shared providers, so one
 * component instance hands out one object per binding.
 */
package com.dalrevex.gouliao.newsolution.injector.component;

import android.content.Context;

import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.UnionApplication_MembersInjector;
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
import com.dalrevex.gouliao.newsolution.db.dao.DaoMaster;
import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;
import com.dalrevex.gouliao.newsolution.db.dao.GroupDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.MessageDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;
import com.dalrevex.gouliao.newsolution.injector.module.ApiModule;
import com.dalrevex.gouliao.newsolution.injector.module.ApiModule_ProvideGouLiaoApiFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApiModule_ProvideNewGouLiaoApiFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideApiOkHttpClientFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideAppGlobalDataStorageFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideAppTipRecordStorageFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideApplicationContextFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideContactStorageFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideGroupDataStorageFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideMessageDataStorageFactory;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule_ProvideUserStorageFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_GetAppGlobalDataDaoFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_GetAppTipRecordDaoFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_GetContactDataDaoFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_GetGroupDataDaoFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_GetMessageDataDaoFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_GetUserDaoFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_ProvideDaoMasterFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_ProvideDaoSessionFactory;
import com.dalrevex.gouliao.newsolution.injector.module.DBModule_ProvideDevOpenHelperFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned; each is wrapped so
   * that its value is built on the first get and reused afterwards.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<OkHttpClient> provideApiOkHttpClientProvider;

  private Provider<GouLiaoApi> provideGouLiaoApiProvider;

  private Provider<GouLiaoZuesApi> provideNewGouLiaoApiProvider;

  private Provider<DaoMaster.DevOpenHelper> provideDevOpenHelperProvider;

  private Provider<DaoMaster> provideDaoMasterProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<UserDao> getUserDaoProvider;

  private Provider<AppTipRecordDao> getAppTipRecordDaoProvider;

  private Provider<AppGlobalDataDao> getAppGlobalDataDaoProvider;

  private Provider<ContactDataDao> getContactDataDaoProvider;

  private Provider<UserStorage> provideUserStorageProvider;

  private Provider<ContactStorage> provideContactStorageProvider;

  private Provider<AppTipRecordStorage> provideAppTipRecordStorageProvider;

  private Provider<AppGlobalDataStorage> provideAppGlobalDataStorageProvider;

  private Provider<GroupDataDao> getGroupDataDaoProvider;

  private Provider<GroupDataStorage> provideGroupDataStorageProvider;

  private Provider<MessageDataDao> getMessageDataDaoProvider;

  private Provider<MessageDataStorage> provideMessageDataStorageProvider;

  private MembersInjector<UnionApplication> unionApplicationMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which makes sure the application module is
   * set and the other two modules are filled before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers set at least the application module, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters, because each factory receives the provider fields it depends on as
   * they stand at that moment, so a dependency must be assigned above its user. For example, the
   * group DAO provider reads provideDaoSessionProvider, which is assigned earlier; moving it above
   * the session step would hand the factory null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes with double-checked locking, so the context is taken from the module
    // once, on the first get, and the same object is returned afterwards on every thread.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // A single client instance is passed to both API providers below, so the two API clients share
    // it.
    this.provideApiOkHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiOkHttpClientFactory.create(builder.applicationModule));

    this.provideGouLiaoApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGouLiaoApiFactory.create(
                builder.apiModule, provideApiOkHttpClientProvider));

    this.provideNewGouLiaoApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideNewGouLiaoApiFactory.create(
                builder.apiModule, provideApiOkHttpClientProvider));

    // Start of the database chain: the helper needs the context, the master needs the helper and
    // the session needs the master. Nothing is built until a DAO or storage is first requested.
    this.provideDevOpenHelperProvider =
        DoubleCheck.provider(
            DBModule_ProvideDevOpenHelperFactory.create(
                builder.dBModule, provideApplicationContextProvider));

    this.provideDaoMasterProvider =
        DoubleCheck.provider(
            DBModule_ProvideDaoMasterFactory.create(
                builder.dBModule, provideDevOpenHelperProvider));

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            DBModule_ProvideDaoSessionFactory.create(
                builder.dBModule, provideDaoMasterProvider));

    // Each DAO comes from the one shared session. For example, a first request for UserStorage
    // builds the context, helper, master, session and then UserDao, each only once.
    this.getUserDaoProvider =
        DoubleCheck.provider(
            DBModule_GetUserDaoFactory.create(builder.dBModule, provideDaoSessionProvider));

    this.getAppTipRecordDaoProvider =
        DoubleCheck.provider(
            DBModule_GetAppTipRecordDaoFactory.create(
                builder.dBModule, provideDaoSessionProvider));

    this.getAppGlobalDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetAppGlobalDataDaoFactory.create(
                builder.dBModule, provideDaoSessionProvider));

    this.getContactDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetContactDataDaoFactory.create(
                builder.dBModule, provideDaoSessionProvider));

    // The user, tip-record and global-data storages take the context plus their DAO, while the
    // contact, group and message storages take only their DAO.
    this.provideUserStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserStorageFactory.create(
                builder.applicationModule, provideApplicationContextProvider, getUserDaoProvider));

    this.provideContactStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContactStorageFactory.create(
                builder.applicationModule, getContactDataDaoProvider));

    this.provideAppTipRecordStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppTipRecordStorageFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                getAppTipRecordDaoProvider));

    this.provideAppGlobalDataStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppGlobalDataStorageFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                getAppGlobalDataDaoProvider));

    // The group and message DAOs have no getter on the component but are still wired here, because
    // their storages need them.
    this.getGroupDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetGroupDataDaoFactory.create(builder.dBModule, provideDaoSessionProvider));

    this.provideGroupDataStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGroupDataStorageFactory.create(
                builder.applicationModule, getGroupDataDaoProvider));

    this.getMessageDataDaoProvider =
        DoubleCheck.provider(
            DBModule_GetMessageDataDaoFactory.create(builder.dBModule, provideDaoSessionProvider));

    this.provideMessageDataStorageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMessageDataStorageFactory.create(
                builder.applicationModule, getMessageDataDaoProvider));

    // Not memoized itself: the injector holds the user, contact, group and message storage
    // providers, in that argument order, and reads them when injecting, so the injected values are
    // the same objects the storage getters return.
    this.unionApplicationMembersInjector =
        UnionApplication_MembersInjector.create(
            provideUserStorageProvider,
            provideContactStorageProvider,
            provideGroupDataStorageProvider,
            provideMessageDataStorageProvider);
  }

  /**
   * Each getter delegates to its memoized provider, so repeated calls return the same instance,
   * and the first call may build the whole chain beneath it.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public GouLiaoApi getGouLiaoApi() {
    return provideGouLiaoApiProvider.get();
  }

  @Override
  public GouLiaoZuesApi getNewGouLiaoApi() {
    return provideNewGouLiaoApiProvider.get();
  }

  @Override
  public UserDao getUserDao() {
    return getUserDaoProvider.get();
  }

  @Override
  public AppTipRecordDao getAppTipRecordDao() {
    return getAppTipRecordDaoProvider.get();
  }

  @Override
  public AppGlobalDataDao getAppGlobalDataDao() {
    return getAppGlobalDataDaoProvider.get();
  }

  @Override
  public ContactDataDao getContactDataDao() {
    return getContactDataDaoProvider.get();
  }

  @Override
  public UserStorage getUserStorage() {
    return provideUserStorageProvider.get();
  }

  @Override
  public ContactStorage getContactStorage() {
    return provideContactStorageProvider.get();
  }

  @Override
  public AppTipRecordStorage getAppTipRecordStorage() {
    return provideAppTipRecordStorageProvider.get();
  }

  @Override
  public AppGlobalDataStorage getAppGlobalDataStorage() {
    return provideAppGlobalDataStorageProvider.get();
  }

  @Override
  public GroupDataStorage getGroupDataStorage() {
    return provideGroupDataStorageProvider.get();
  }

  @Override
  public MessageDataStorage getMessageDataStorage() {
    return provideMessageDataStorageProvider.get();
  }

  /**
   * Uses Dagger's no-op members injector, so this call sets no field on the activity.
   */
  @Override
  public void inject(BaseExtActivity baseActivity) {
    MembersInjectors.<BaseExtActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Sets the application's injected members from the four storage providers; the first call builds
   * those storages and their DAO chain if they are not built yet.
   */
  @Override
  public void inject(UnionApplication baseApp) {
    unionApplicationMembersInjector.injectMembers(baseApp);
  }

  /**
   * Collects the modules before construction. The setters reject null through checkNotNull, which
   * throws NullPointerException, and a later call to the same setter replaces the earlier module.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private DBModule dBModule;

    private Builder() {}

    /**
     * The application module has no default, so leaving it out throws IllegalStateException naming
     * the module class. The API and database modules fall back to new instances from their
     * no-argument constructors.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      // The builder itself is passed in and its fields are read by initialize. Building twice from
      // one builder gives two separate components with separate memoized instances but the same
      // module objects.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }
  }
}
