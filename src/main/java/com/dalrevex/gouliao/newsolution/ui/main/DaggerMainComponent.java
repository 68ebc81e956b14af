/*
 * Dagger-style component that supplies the main screen and its fragments with presenters, network
 * APIs and storage objects. initialize builds a graph of providers. Application-wide objects are
 * fetched from ApplicationComponent through small factories that reject null, and views come from
 * the presenter modules. Presenters and the activity are wrapped in DoubleCheck, so each is
 * created at most once per component. Members injectors then pass these providers to MainActivity,
 * MineFragment, ContactsFragment and MessageFragment, while WorkGroupFragmentNew gets nothing. The
 * Builder must receive four modules and the application component before build creates the
 * component.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsFragment;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsFragment_MembersInjector;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsPresenterModule;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageContract;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageFragment;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageFragment_MembersInjector;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessagePresenter;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessagePresenterModule;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessagePresenterModule_ProviderLoginContractViewFactory;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessagePresenter_Factory;
import com.dalrevex.gouliao.newsolution.ui.mine.MineContract;
import com.dalrevex.gouliao.newsolution.ui.mine.MineFragment;
import com.dalrevex.gouliao.newsolution.ui.mine.MineFragment_MembersInjector;
import com.dalrevex.gouliao.newsolution.ui.mine.MinePresenter;
import com.dalrevex.gouliao.newsolution.ui.mine.MinePresenterModule;
import com.dalrevex.gouliao.newsolution.ui.mine.MinePresenterModule_ProviderLoginContractViewFactory;
import com.dalrevex.gouliao.newsolution.ui.mine.MinePresenter_Factory;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupFragmentNew;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupPresenterModuleNew;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
    /**
     * Hands the mine presenter to MineFragment.
     */
    private MembersInjector<MineFragment> mineFragmentMembersInjector;
    /**
     * Shared by the main, mine and message presenter factories.
     */
    private Provider<Activity> provideActivityProvider;
    private Provider<AppGlobalDataStorage> getAppGlobalDataStorageProvider;
    private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;
    private Provider<UserStorage> getUserStorageProvider;
    private Provider<GouLiaoApi> getGouLiaoApiProvider;
    private Provider<GouLiaoZuesApi> getNewGouLiaoApiProvider;
    private Provider<AppTipRecordStorage> getAppTipRecordStorageProvider;
    /**
     * Supplies MineContract.View from minePresenterModule despite the name.
     */
    private Provider<MineContract.View> providerLoginContractViewProvider;
    private Provider<MinePresenter> minePresenterProvider;
    private Provider<MainContract.View> providerMainContractViewProvider;
    /**
     * Scoped with DoubleCheck, so MainActivity always receives the same presenter from one
     * component.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<MessageFragment> messageFragmentMembersInjector;
    private Provider<MessagePresenter> messagePresenterProvider;
    private Provider<MessageDataStorage> getMessageDataStorageProvider;
    /**
     * Supplies MessageContract.View from messagePresenterModule.
     */
    private Provider<MessageContract.View> providerLoginContractViewProvider2;
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private DaggerMainComponent(Builder builder) {
        // The assert runs only when assertions are enabled; build has already ensured every
        // required field is set.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Statement order matters: each factory's create receives the provider field's value at that
     * moment. For example, mainPresenterProvider needs the four application factories, the view
     * provider and the activity provider assigned above it, or it would be given null.
     */
    private void initialize(final Builder builder) {

        // Captures builder.applicationComponent once, then asks it again on every get() with no
        // caching. Preconditions.checkNotNull turns a null result into a NullPointerException
        // carrying the message.
        this.getGouLiaoApiProvider = new Factory<GouLiaoApi>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public GouLiaoApi get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getGouLiaoApi(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Same pattern for the second API type, shared by MainPresenter, ContactsFragment and
        // MessagePresenter.
        this.getNewGouLiaoApiProvider = new Factory<GouLiaoZuesApi>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public GouLiaoZuesApi get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getNewGouLiaoApi(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Same null-rejecting pattern; only MainPresenter uses this storage.
        this.getAppTipRecordStorageProvider = new Factory<AppTipRecordStorage>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public AppTipRecordStorage get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getAppTipRecordStorage(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Same pattern for the global data storage used by MainPresenter.
        this.getAppGlobalDataStorageProvider = new Factory<AppGlobalDataStorage>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public AppGlobalDataStorage get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getAppGlobalDataStorage(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Not wrapped in DoubleCheck, so each get goes through the factory again.
        this.providerMainContractViewProvider =
                MainPresenterModule_ProviderMainContractViewFactory.create(builder.mainPresenterModule);

        // DoubleCheck gets the module's activity once and reuses it for all three presenters.
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

        // The first get builds the presenter from these six providers in this order; later gets
        // return that same instance.
        this.mainPresenterProvider =
                DoubleCheck.provider(
                        MainPresenter_Factory.create(
                                getGouLiaoApiProvider,
                                getNewGouLiaoApiProvider,
                                getAppTipRecordStorageProvider,
                                getAppGlobalDataStorageProvider,
                                providerMainContractViewProvider,
                                provideActivityProvider));

        // MainActivity receives the scoped presenter and the API provider.
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(mainPresenterProvider, getGouLiaoApiProvider);

        // Shared by the mine and message presenters; it is assigned here, before either presenter
        // factory reads it.
        this.getUserStorageProvider = new Factory<UserStorage>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public UserStorage get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The mine view comes from minePresenterModule; the builder's contactsPresenterModule is
        // never read.
        this.providerLoginContractViewProvider =
                MinePresenterModule_ProviderLoginContractViewFactory.create(builder.minePresenterModule);

        // Scoped like the main presenter: one MinePresenter per component.
        this.minePresenterProvider =
                DoubleCheck.provider(
                        MinePresenter_Factory.create(
                                getGouLiaoApiProvider,
                                getUserStorageProvider,
                                providerLoginContractViewProvider,
                                provideActivityProvider));

        // MineFragment gets only its presenter.
        this.mineFragmentMembersInjector =
                MineFragment_MembersInjector.create(minePresenterProvider);

        // ContactsFragment gets the two API providers directly rather than a presenter.
        this.contactsFragmentMembersInjector =
                ContactsFragment_MembersInjector.create(getGouLiaoApiProvider, getNewGouLiaoApiProvider);

        // Only MessagePresenter uses this storage.
        this.getMessageDataStorageProvider = new Factory<MessageDataStorage>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public MessageDataStorage get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getMessageDataStorage(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Suffix 2 keeps it apart from the mine view provider above.
        this.providerLoginContractViewProvider2 =
                MessagePresenterModule_ProviderLoginContractViewFactory.create(builder.messagePresenterModule);

        // Scoped the same way, with five providers including the shared user storage and activity.
        this.messagePresenterProvider =
                DoubleCheck.provider(
                        MessagePresenter_Factory.create(
                                getNewGouLiaoApiProvider,
                                getMessageDataStorageProvider,
                                getUserStorageProvider,
                                providerLoginContractViewProvider2,
                                provideActivityProvider));

        // MessageFragment gets only its presenter.
        this.messageFragmentMembersInjector =
                MessageFragment_MembersInjector.create(messagePresenterProvider);
    }

    @Override
    public void inject(MainActivity splashActivity) {
        mainActivityMembersInjector.injectMembers(splashActivity);
    }

    @Override
    public void inject(WorkGroupFragmentNew workGroupFragmentNew) {
        // The no-op injector leaves the fragment untouched; no field of it is set here.
        MembersInjectors.<WorkGroupFragmentNew>noOp().injectMembers(workGroupFragmentNew);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        mineFragmentMembersInjector.injectMembers(mineFragment);
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
        contactsFragmentMembersInjector.injectMembers(contactsFragment);
    }

    @Override
    public void inject(MessageFragment messageFragment) {
        messageFragmentMembersInjector.injectMembers(messageFragment);
    }

    /**
     * Setters may be called in any order, but build needs all five non-deprecated ones.
     */
    public static final class Builder {
        private MainPresenterModule mainPresenterModule;
        private ActivityModule activityModule;
        private MinePresenterModule minePresenterModule;
        private MessagePresenterModule messagePresenterModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public MainComponent build() {
            // The checks run in this order, and the first missing value throws
            // IllegalStateException. For example, if only the activity module is missing, the
            // message is ActivityModule's canonical name followed by " must be set".
            if (mainPresenterModule == null) {
                throw new IllegalStateException(MainPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (minePresenterModule == null) {
                throw new IllegalStateException(MinePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (messagePresenterModule == null) {
                throw new IllegalStateException(MessagePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder mainPresenterModule(MainPresenterModule mainPresenterModule) {
            // A null module fails here with NullPointerException rather than later in build.
            this.mainPresenterModule = Preconditions.checkNotNull(mainPresenterModule);
            return this;
        }

        /**
         * @deprecated this module isn't used in the generated implementation.
         */
        @Deprecated
        public Builder workGroupPresenterModuleNew(WorkGroupPresenterModuleNew workGroupPresenterModuleNew) {
            // Null still throws, but a valid argument is dropped and changes nothing.
            Preconditions.checkNotNull(workGroupPresenterModuleNew);
            return this;
        }

        /**
         * @deprecated this module isn't used in the generated implementation.
         */
        @Deprecated
        public Builder contactsPresenterModule(ContactsPresenterModule contactsPresenterModule) {
            // Same as above: null-checked, then discarded.
            Preconditions.checkNotNull(contactsPresenterModule);
            return this;
        }

        public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
            this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
            return this;
        }

        public Builder messagePresenterModule(MessagePresenterModule messagePresenterModule) {
            this.messagePresenterModule = Preconditions.checkNotNull(messagePresenterModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Source of the APIs and storage objects fetched by every anonymous factory in initialize.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
