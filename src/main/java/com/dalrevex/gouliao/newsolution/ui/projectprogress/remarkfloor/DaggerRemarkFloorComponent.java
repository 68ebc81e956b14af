/*
 * Builds the component that fills the GouLiaoApi field of the three remark screens. The Builder
 * must be given an ApplicationComponent before build(), or build() throws. initialize then wraps
 * that component in one provider, which all three members injectors share. Each inject method
 * passes its screen to the matching injector. The activity module given to the builder only goes
 * through a null check and is never stored.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRemarkFloorComponent implements RemarkFloorComponent {
  /**
   * One provider object, handed to all three injectors, so every screen gets its API from the same
   * application component.
   */
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private MembersInjector<RemarkFloorDetailActivity> remarkFloorDetailActivityMembersInjector;
  private MembersInjector<RemarkFloorActivity> remarkFloorActivityMembersInjector;
  private MembersInjector<CreateRemarkFloorActivity> createRemarkFloorActivityMembersInjector;

  private DaggerRemarkFloorComponent(Builder builder) {
    // This only runs when assertions are enabled; build() always passes itself here, so the
    // builder is never null on that path.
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
          // Copied when initialize runs, that is inside build(). Setting another application
          // component on the same builder later does not change a component already built.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // There is no caching, so each injection calls getGouLiaoApi() again. If it returns
            // null, the checkNotNull call throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The three injectors depend only on the provider assigned above, so their order among
    // themselves does not matter.
    this.remarkFloorDetailActivityMembersInjector =
        RemarkFloorDetailActivity_MembersInjector.create(getGouLiaoApiProvider);

    this.remarkFloorActivityMembersInjector =
        RemarkFloorActivity_MembersInjector.create(getGouLiaoApiProvider);

    this.createRemarkFloorActivityMembersInjector =
        CreateRemarkFloorActivity_MembersInjector.create(getGouLiaoApiProvider);
  }

  @Override
  public void inject(RemarkFloorDetailActivity activity) {
    remarkFloorDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemarkFloorActivity activity) {
    remarkFloorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateRemarkFloorActivity activity) {
    createRemarkFloorActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public RemarkFloorComponent build() {
      // Without an application component nothing could supply GouLiaoApi, so build() fails early
      // with IllegalStateException that names the missing class.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRemarkFloorComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Passing null still throws NullPointerException here, even though the module is discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here at once instead of later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
