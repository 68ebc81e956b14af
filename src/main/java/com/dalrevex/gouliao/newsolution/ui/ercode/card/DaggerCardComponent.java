/*
 * Wires the card screen's objects. The builder requires a CardPresenterModule and an
 * ApplicationComponent, and initialize chains providers for the api, storage, view, presenter and
 * the members injector. inject hands the activity to that injector. GouLiaoApi and UserStorage are
 * fetched from ApplicationComponent on each request, while the presenter is cached per component.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardComponent implements CardComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<CardContract.CardView> providerCardContractViewProvider;
  private Provider<CardPresenter> cardPresenterProvider;
  private MembersInjector<CardActivity> cardActivityMembersInjector;

  private DaggerCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones before it, so the presenter provider
   * needs the three dependency providers assigned first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // Captures the ApplicationComponent when initialize runs.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // A null returned by ApplicationComponent throws here.
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerCardContractViewProvider =
        CardPresenterModule_ProviderCardContractViewFactory.create(builder.cardPresenterModule);

    // DoubleCheck keeps the first presenter it builds, so repeat injections into this component
    // share one instance and the constructor's setPresenter runs once.
    this.cardPresenterProvider =
        DoubleCheck.provider(
            CardPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerCardContractViewProvider));

    this.cardActivityMembersInjector =
        CardActivity_MembersInjector.create(cardPresenterProvider);
  }

  @Override
  public void inject(CardActivity cardActivity) {
    cardActivityMembersInjector.injectMembers(cardActivity);
  }

  public static final class Builder {
    private CardPresenterModule cardPresenterModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CardComponent build() {
      // Both required inputs are checked here, so a missing call fails at build with the class
      // name in the message.
      if (cardPresenterModule == null) {
        throw new IllegalStateException(
            CardPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardComponent(this);
    }

    public Builder cardPresenterModule(CardPresenterModule cardPresenterModule) {
      this.cardPresenterModule = Preconditions.checkNotNull(cardPresenterModule);
      return this;
    }

    /**
     * Only checks the argument for null. Nothing is stored, and no provider in initialize uses
     * ActivityModule.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
