/*
 * Builds a BroadcastComponent whose inject leaves the receiver untouched, since it runs a no-op
 * members injector. The builder still insists on an ApplicationComponent before build, though the
 * component never stores it.
 */
package com.dalrevex.gouliao.newsolution.injector.component;

import android.content.BroadcastReceiver;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerBroadcastComponent implements BroadcastComponent {
  private DaggerBroadcastComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BroadcastReceiver broadcastReceiver) {
    // No fields of the receiver are injected, so this call has no effect on it.
    MembersInjectors.<BroadcastReceiver>noOp().injectMembers(broadcastReceiver);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public BroadcastComponent build() {
      // Build fails with IllegalStateException when applicationComponent was never set, even
      // though the component does not keep it.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBroadcastComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
