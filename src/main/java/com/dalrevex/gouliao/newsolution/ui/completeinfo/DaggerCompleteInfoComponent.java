/*
 * Builds the object graph for the complete-info screen: the Builder collects an
 * ApplicationComponent and two modules, and initialize turns them into a chain of providers ending
 * in a members injector for CompleteInfoActivity. The API, user storage and global data storage
 * are requested from the ApplicationComponent on each get, while the activity and the presenter
 * are cached once per component instance. Callers must set all three Builder inputs, call build,
 * and then call inject on the activity.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompleteInfoComponent implements CompleteInfoComponent {
    /**
     * Each provider field is assigned once in initialize and then only read; the presenter
     * provider depends on the five fields above it.
     */
    private Provider<GouLiaoApi> getGouLiaoApiProvider;
    private Provider<UserStorage> getUserStorageProvider;
    private Provider<AppGlobalDataStorage> getAppGlobalDataStorageProvider;
    private Provider<CompleteInfoContract.View> providerLoginContractViewProvider;
    private Provider<Activity> provideActivityProvider;
    private Provider<CompleteInfoPresenter> completeInfoPresenterProvider;
    private MembersInjector<CompleteInfoActivity> completeInfoActivityMembersInjector;

    private DaggerCompleteInfoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Each anonymous factory copies builder.applicationComponent when it is created and asks
        // that component again on every get(), so nothing is cached at this level.
        this.getGouLiaoApiProvider =
                new Factory<GouLiaoApi>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public GouLiaoApi get() {
                        // A null from the application component becomes a NullPointerException
                        // carrying this message instead of reaching the presenter.
                        return Preconditions.checkNotNull(
                                applicationComponent.getGouLiaoApi(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getUserStorageProvider =
                new Factory<UserStorage>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public UserStorage get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getUserStorage(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getAppGlobalDataStorageProvider =
                new Factory<AppGlobalDataStorage>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public AppGlobalDataStorage get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAppGlobalDataStorage(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Not wrapped in DoubleCheck, so every get() goes through the module's factory again.
        this.providerLoginContractViewProvider =
                CompleteInfoPresenterModule_ProviderLoginContractViewFactory.create(
                        builder.completeInfoPresenterModule);

        // Cached like the presenter, so the same Activity is handed to it for the life of this
        // component.
        this.provideActivityProvider =
                DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

        // DoubleCheck makes the first get() build the presenter and later calls return that same
        // object, so repeated injection through one component shares one presenter; the five
        // providers must already be assigned because they are passed in here.
        this.completeInfoPresenterProvider =
                DoubleCheck.provider(
                        CompleteInfoPresenter_Factory.create(
                                getGouLiaoApiProvider,
                                getUserStorageProvider,
                                getAppGlobalDataStorageProvider,
                                providerLoginContractViewProvider,
                                provideActivityProvider));

        // Created last because it needs the presenter provider; inject relies on this field being
        // set.
        this.completeInfoActivityMembersInjector =
                CompleteInfoActivity_MembersInjector.create(completeInfoPresenterProvider);
    }

    @Override
    public void inject(CompleteInfoActivity completeInfoActivity) {
        // Delegates to the injector, which draws the cached presenter from
        // completeInfoPresenterProvider.
        completeInfoActivityMembersInjector.injectMembers(completeInfoActivity);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private CompleteInfoPresenterModule completeInfoPresenterModule;

        private Builder() {}

        public CompleteInfoComponent build() {
            // Checks run in the order presenter module, activity module, application component, so
            // when several are missing the exception names the presenter module.
            if (completeInfoPresenterModule == null) {
                throw new IllegalStateException(
                        CompleteInfoPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCompleteInfoComponent(this);
        }

        public Builder completeInfoPresenterModule(
                CompleteInfoPresenterModule completeInfoPresenterModule) {
            // Setters reject null at once, so build only has to catch inputs that were never set.
            this.completeInfoPresenterModule = Preconditions.checkNotNull(completeInfoPresenterModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
