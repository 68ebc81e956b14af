/*
 * Gives BaseExtActivity and BaseExtFragment a component whose inject methods set nothing: each
 * hands the object to a no-op members injector. The builder still demands an application component
 * before build() goes on, although nothing reads it after that check.
 */
package com.dalrevex.gouliao.newsolution.ui.common;

import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseExtActivity activity) {
    MembersInjectors.<BaseExtActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(BaseExtFragment fragment) {
    MembersInjectors.<BaseExtFragment>noOp().injectMembers(fragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationComponent when none was set; a null passed to
     * applicationComponent() already fails there.
     */
    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
