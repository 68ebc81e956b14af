/*
 * Dagger-built MustArriveComponent. The Builder takes an ApplicationComponent, and initialize
 * turns it into a GouLiaoZuesApi provider. inject passes the activity to a members injector that
 * holds that provider. build refuses to run without an application component.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMustArriveComponent implements MustArriveComponent {
  /**
   * Assigned before the members injector is created, because the injector stores this provider
   * when it is created.
   */
  private Provider<GouLiaoZuesApi> getNewGouLiaoApiProvider;
  private MembersInjector<MustArriveActivity> mustArriveActivityMembersInjector;

  private DaggerMustArriveComponent(Builder builder) {
    // Only checked when assertions are enabled. The private constructor is reached only through
    // Builder.build.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads the application component once, when the provider is created. Each get() asks it again
    // without caching, and a null answer throws NullPointerException with the message below.
    this.getNewGouLiaoApiProvider =
        new Factory<GouLiaoZuesApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoZuesApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNewGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must follow the provider assignment: create() keeps the provider it is given, so a
    // still-null field would be stored.
    this.mustArriveActivityMembersInjector =
        MustArriveActivity_MembersInjector.create(getNewGouLiaoApiProvider);
  }

  @Override
  public void inject(MustArriveActivity mustArriveActivity) {
    mustArriveActivityMembersInjector.injectMembers(mustArriveActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationComponent when applicationComponent was never
     * set.
     */
    public MustArriveComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMustArriveComponent(this);
    }

    /**
     * The module is only null-checked and then discarded, since no binding here uses it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument throws right here, not later at build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
