/*
 * Wires the injector for AddFriendsAty. The Builder must receive an ApplicationComponent, and
 * build() refuses to construct without it. The constructor runs initialize, which makes a
 * GouLiaoApi provider backed by the application component and passes it to the activity's members
 * injector. inject(activity) then fills the activity's injected members, so a component must be
 * built before anything is injected.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddFriendsComponent implements AddFriendsComponent {
  /**
   * Every get() call goes to the application component's getGouLiaoApi.
   */
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  /**
   * Set in initialize; each inject call reuses it.
   */
  private MembersInjector<AddFriendsAty> addFriendsAtyMembersInjector;

  private DaggerAddFriendsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set applicationComponent first, then call build.
   */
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

    this.addFriendsAtyMembersInjector =
        AddFriendsAty_MembersInjector.create(getGouLiaoApiProvider);
  }

  @Override
  public void inject(AddFriendsAty addFriendsAty) {
    // Only the provider and the injector are held, so the same component can fill any number of
    // activities.
    addFriendsAtyMembersInjector.injectMembers(addFriendsAty);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AddFriendsComponent build() {
      // Reached only if applicationComponent(...) was never called, because that setter already
      // rejects null.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddFriendsComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws NullPointerException here, before build is reached.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
