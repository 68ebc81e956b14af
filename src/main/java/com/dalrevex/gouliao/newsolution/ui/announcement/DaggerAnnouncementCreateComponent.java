/*
 * Wires the dependency graph for the announcement-creation screen. A Builder collects the
 * presenter module, the activity module and the application component, and build checks that all
 * three are set. The constructor turns them into a chain of providers that ends in the activity's
 * members injector. The presenter and activity providers are wrapped in DoubleCheck, so each
 * component instance builds them once and reuses them, while the api and storage are fetched from
 * the application component on every get. inject hands the activity to the members injector, which
 * sets its presenter field.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAnnouncementCreateComponent implements AnnouncementCreateComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<GroupDataStorage> getGroupDataStorageProvider;

  private Provider<AnnouncementCreateContract.View> providerAnnouncementCreateContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<AnnouncementCreatePresenter> announcementCreatePresenterProvider;

  private MembersInjector<AnnouncementCreateActivity> announcementCreateActivityMembersInjector;

  private DaggerAnnouncementCreateComponent(Builder builder) {
    // This check runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // The application component is captured once, when this factory is created during
          // initialize.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // A null from the application component is turned into a NullPointerException here,
            // before it can reach the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGroupDataStorageProvider =
        new Factory<GroupDataStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupDataStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupDataStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerAnnouncementCreateContractViewProvider =
        AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory.create(
            builder.announcementCreatePresenterModule);

    // DoubleCheck keeps the first result, so every consumer in this component sees the same
    // Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The cache means repeated inject calls reuse one presenter; without it, each get would
    // construct a new presenter and register it with the view again.
    this.announcementCreatePresenterProvider =
        DoubleCheck.provider(
            AnnouncementCreatePresenter_Factory.create(
                getGouLiaoApiProvider,
                getGroupDataStorageProvider,
                providerAnnouncementCreateContractViewProvider,
                provideActivityProvider));

    // The injector shares the cached presenter provider, so the activity gets the same presenter
    // as any other consumer.
    this.announcementCreateActivityMembersInjector =
        AnnouncementCreateActivity_MembersInjector.create(announcementCreatePresenterProvider);
  }

  @Override
  public void inject(AnnouncementCreateActivity AnnouncementCreateActivity) {
    announcementCreateActivityMembersInjector.injectMembers(AnnouncementCreateActivity);
  }

  public static final class Builder {
    private AnnouncementCreatePresenterModule announcementCreatePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    /**
     * Instances come only from builder().
     */
    private Builder() {}

    public AnnouncementCreateComponent build() {
      // All three inputs are required. A missing one makes build fail with that type's canonical
      // name instead of returning a component whose providers hold null.
      if (announcementCreatePresenterModule == null) {
        throw new IllegalStateException(
            AnnouncementCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnnouncementCreateComponent(this);
    }

    public Builder announcementCreatePresenterModule(
        AnnouncementCreatePresenterModule announcementCreatePresenterModule) {
      // A null argument is rejected here, at the setter, rather than later at build.
      this.announcementCreatePresenterModule = Preconditions.checkNotNull(announcementCreatePresenterModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent =  Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
