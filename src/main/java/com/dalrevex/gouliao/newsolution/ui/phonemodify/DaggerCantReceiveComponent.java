/*
 * Implements CantReceiveComponent. A Builder collects the required ApplicationComponent.
 * Construction then wires a provider that pulls GouLiaoApi from that component into a members
 * injector for CantReceiveActivity. Each inject call passes the activity to that injector. The
 * applicationComponent setter must be called before build, or build throws.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCantReceiveComponent implements CantReceiveComponent {
  /**
   * Asks the application component for the API on each get call; nothing is cached at this level.
   */
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private MembersInjector<CantReceiveActivity> cantReceiveActivityMembersInjector;

  private DaggerCantReceiveComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // Captured once when initialize runs, so later changes to the Builder do not reach this
          // provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // Throws a NullPointerException with this message if the application component returns
            // null for the API.
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cantReceiveActivityMembersInjector =
        CantReceiveActivity_MembersInjector.create(getGouLiaoApiProvider);
  }

  @Override
  public void inject(CantReceiveActivity cantReceiveActivity) {
    cantReceiveActivityMembersInjector.injectMembers(cantReceiveActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CantReceiveComponent build() {
      // Refuses to build without the dependency and names the missing type in the exception.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCantReceiveComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here, so the check in build only fires when this setter was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
