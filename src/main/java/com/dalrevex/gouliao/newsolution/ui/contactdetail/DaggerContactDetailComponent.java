/*
 * Builds the object graph for ContactDetailActivity. The Builder collects a presenter module, an
 * activity module and an application component. initialize turns these into providers that feed
 * ContactDetailPresenter and then the activity's member injector. The api, contact storage and
 * user storage come from the application component through small factories. The activity and the
 * presenter are each wrapped in DoubleCheck, so one component hands out a single instance of each.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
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

public final class DaggerContactDetailComponent implements ContactDetailComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<ContactDetailContract.View> providerContactDetailContractViewProvider;
  private Provider<ContactStorage> getContactStorageProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<ContactDetailPresenter> contactDetailPresenterProvider;
  private MembersInjector<ContactDetailActivity> contactDetailActivityMembersInjector;

  private DaggerContactDetailComponent(Builder builder) {
    // This is only checked when assertions are enabled; build already passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getGouLiaoApiProvider = new Factory<GouLiaoApi>() {
      // Each factory copies the application component when initialize runs, so later changes to
      // the builder do not affect it.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GouLiaoApi get() {
        // A null from the application component fails right here instead of reaching the
        // presenter.
        return Preconditions.checkNotNull(
            applicationComponent.getGouLiaoApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // This view provider is not wrapped in DoubleCheck, so this component does not cache it.
    this.providerContactDetailContractViewProvider =
        ContactDetailPresenterModule_ProviderContactDetailContractViewFactory.create(
            builder.contactDetailPresenterModule);

    this.getContactStorageProvider = new Factory<ContactStorage>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ContactStorage get() {
        return Preconditions.checkNotNull(
            applicationComponent.getContactStorage(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getUserStorageProvider = new Factory<UserStorage>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserStorage get() {
        return Preconditions.checkNotNull(
            applicationComponent.getUserStorage(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The presenter factory receives providers rather than values, so nothing is created until the
    // first get. DoubleCheck then reuses that presenter for later injections through this
    // component.
    this.contactDetailPresenterProvider =
        DoubleCheck.provider(
            ContactDetailPresenter_Factory.create(
                getGouLiaoApiProvider,
                providerContactDetailContractViewProvider,
                getContactStorageProvider,
                getUserStorageProvider,
                provideActivityProvider));

    // Every inject call goes through this injector, which reads from the cached presenter
    // provider.
    this.contactDetailActivityMembersInjector =
        ContactDetailActivity_MembersInjector.create(contactDetailPresenterProvider);
  }

  @Override
  public void inject(ContactDetailActivity contactDetailActivity) {
    contactDetailActivityMembersInjector.injectMembers(contactDetailActivity);
  }

  public static final class Builder {
    private ContactDetailPresenterModule contactDetailPresenterModule;
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ContactDetailComponent build() {
      // All three inputs are required. build fails with the missing type's name instead of
      // creating a graph with null dependencies.
      if (contactDetailPresenterModule == null) {
        throw new IllegalStateException(
            ContactDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactDetailComponent(this);
    }

    public Builder contactDetailPresenterModule(
        ContactDetailPresenterModule contactDetailPresenterModule) {
      // The setters reject null up front, so build's null checks only catch inputs that were never
      // set.
      this.contactDetailPresenterModule = Preconditions.checkNotNull(contactDetailPresenterModule);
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
