/*
 * Supplies FloorStatusActivity with GouLiaoApi taken from an ApplicationComponent. The Builder
 * must receive the application component before build(), which otherwise throws
 * IllegalStateException. build() runs initialize, which wraps the application component in a
 * provider and passes it to FloorStatusActivity_MembersInjector. inject() then fills the
 * activity's field through that injector.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFloorStatusComponent implements FloorStatusComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private MembersInjector<FloorStatusActivity> floorStatusActivityMembersInjector;

  private DaggerFloorStatusComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The provider is assigned before the injector is created from it, so the injector never holds
    // null.
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // Queries the application component on each call without caching, and throws
            // NullPointerException if it returns null.
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.floorStatusActivityMembersInjector =
        FloorStatusActivity_MembersInjector.create(getGouLiaoApiProvider);
  }

  @Override
  public void inject(FloorStatusActivity activity) {
    floorStatusActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public FloorStatusComponent build() {
      // Checked at build time rather than in applicationComponent(), which already rejects null,
      // so this only fires when the setter was never called.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFloorStatusComponent(this);
    }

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
