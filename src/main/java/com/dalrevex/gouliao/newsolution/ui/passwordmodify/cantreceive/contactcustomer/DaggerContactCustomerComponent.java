/*
 * Implements ContactCustomerComponent. The Builder requires an ApplicationComponent, and build
 * creates the component. initialize wires a provider that asks that application component for the
 * API on every get and rejects a null result. That provider feeds
 * ContactCustomerActivity_MembersInjector, which inject delegates to.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactCustomerComponent implements ContactCustomerComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private MembersInjector<ContactCustomerActivity> contactCustomerActivityMembersInjector;

  private DaggerContactCustomerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // The application component is captured once when initialize runs, so later calls on the
          // builder do not change what this provider reads.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.contactCustomerActivityMembersInjector =
        ContactCustomerActivity_MembersInjector.create(getGouLiaoApiProvider);
  }

  @Override
  public void inject(ContactCustomerActivity contactCustomerActivity) {
    contactCustomerActivityMembersInjector.injectMembers(contactCustomerActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ContactCustomerComponent build() {
      // Fails fast when applicationComponent was never called, since the API provider would
      // otherwise have nothing to read from.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactCustomerComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, at the setter, rather than at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
