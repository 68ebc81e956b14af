/*
 * Wires GroupBizMsgActivity's two API fields from the application component. The builder must be
 * given that component before build. initialize wraps the component's two API getters in unscoped
 * factories, and inject hands both to the activity's members injector.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupBizMsgComponent implements GroupBizMsgComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<GouLiaoZuesApi> getNewGouLiaoApiProvider;
  /**
   * Built once in initialize and reused by every inject call on this component.
   */
  private MembersInjector<GroupBizMsgActivity> groupBizMsgActivityMembersInjector;

  private DaggerGroupBizMsgComponent(Builder builder) {
    // Only checked when assertions are enabled; build never passes null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory that takes it, so no factory captures a null
   * field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads the application component once, here. get() does not cache, so every call asks it
    // again, and a null result throws NullPointerException.
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The injector receives providers, not values, so the application component is first asked
    // when inject runs.
    this.groupBizMsgActivityMembersInjector =
        GroupBizMsgActivity_MembersInjector.create(getGouLiaoApiProvider, getNewGouLiaoApiProvider);
  }

  @Override
  public void inject(GroupBizMsgActivity groupBizMsgActivity) {
    // May be called for more than one activity, and each call reads both APIs afresh from the
    // application component.
    groupBizMsgActivityMembersInjector.injectMembers(groupBizMsgActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public GroupBizMsgComponent build() {
      // Only the application component is required. activityModule may be left out, since nothing
      // here keeps it.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupBizMsgComponent(this);
    }

    /**
     * The module is checked for null and then discarded, since no binding here uses it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here with NullPointerException rather than later at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
