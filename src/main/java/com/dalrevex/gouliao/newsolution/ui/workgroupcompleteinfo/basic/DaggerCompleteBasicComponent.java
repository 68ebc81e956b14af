/*
 * Builds the injection component for CompleteBasicActivity. Callers get a Builder from builder(),
 * must give it an ApplicationComponent, may pass the two modules, then call build(). The built
 * component keeps no state. Its inject passes the activity to Dagger's no-op members injector, so
 * the activity gets nothing from it.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerCompleteBasicComponent implements CompleteBasicComponent {
  private DaggerCompleteBasicComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CompleteBasicActivity completeBasicActivity) {
    // Nothing is set on the activity; the call only hands it to the no-op injector.
    MembersInjectors.<CompleteBasicActivity>noOp().injectMembers(completeBasicActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CompleteBasicComponent build() {
      // build() fails with IllegalStateException when applicationComponent(...) was never called.
      // The modules are optional because they are dropped anyway.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteBasicComponent(this);
    }

    /**
     * The module is checked for null and then discarded, since no binding here uses it.
     */
    @Deprecated
    public Builder completeBasicPresenterModule(CompleteBasicPresenterModule completeBasicPresenterModule) {
      Preconditions.checkNotNull(completeBasicPresenterModule);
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
