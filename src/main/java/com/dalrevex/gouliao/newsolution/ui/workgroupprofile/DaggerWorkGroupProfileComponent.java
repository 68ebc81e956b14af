/*
 * Builds one injection component shared by WorkGroupProfileActivity and WorkGroupMemberActivity.
 * Callers get a Builder from builder(), must give it an ApplicationComponent, may pass the two
 * modules, then call build(). The built component holds no state. Both inject overloads pass their
 * activity to Dagger's no-op members injector, so neither activity gets fields from it.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerWorkGroupProfileComponent implements WorkGroupProfileComponent {
  private DaggerWorkGroupProfileComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WorkGroupProfileActivity workGroupProfileActivity) {
    // Nothing is set on the activity; the call only hands it to the no-op injector.
    MembersInjectors.<WorkGroupProfileActivity>noOp().injectMembers(workGroupProfileActivity);
  }

  @Override
  public void inject(WorkGroupMemberActivity workGroupMemberActivity) {
    // Same no-op as the other overload; Java picks the overload from the static type of the
    // argument.
    MembersInjectors.<WorkGroupMemberActivity>noOp().injectMembers(workGroupMemberActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WorkGroupProfileComponent build() {
      // build() fails with IllegalStateException when applicationComponent(...) was never called.
      // The modules are optional because they are dropped anyway.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkGroupProfileComponent(this);
    }

    /**
     * The module is checked for null and then discarded, since no binding here uses it.
     */
    @Deprecated
    public Builder workGroupProfilePresenterModule(WorkGroupProfilePresenterModule workGroupProfilePresenterModule) {
      Preconditions.checkNotNull(workGroupProfilePresenterModule);
      return this;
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
      // The component is stored only after checkNotNull, so a null argument throws here at once
      // rather than later at build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
