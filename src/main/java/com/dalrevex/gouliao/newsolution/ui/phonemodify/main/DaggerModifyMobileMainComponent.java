/*
 * Dagger component for ModifyMobileMainActivity. Its builder demands an application component but
 * keeps nothing from it.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify.main;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerModifyMobileMainComponent implements ModifyMobileMainComponent {
  private DaggerModifyMobileMainComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ModifyMobileMainActivity modifyMobileMainActivity) {
    // The injector is a no-op, so inject() leaves the activity unchanged.
    MembersInjectors.<ModifyMobileMainActivity>noOp().injectMembers(modifyMobileMainActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ModifyMobileMainComponent build() {
      // build() still fails with IllegalStateException when no application component was set, even
      // though the component never uses it.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerModifyMobileMainComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
