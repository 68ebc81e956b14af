/*
 * Implements CompleteRegisterComponent by wiring providers once in initialize and using them in
 * inject. GouLiaoApi and UserStorage come from the ApplicationComponent given to the builder, the
 * view from CompleteRegisterPresenterModule and the Activity from ActivityModule. The Activity and
 * presenter providers are wrapped in DoubleCheck, so each component instance creates at most one
 * of each, however many times inject runs.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompleteRegisterComponent implements CompleteRegisterComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<CompleteRegisterPresenter> completeRegisterPresenterProvider;
  private MembersInjector<CompleteRegisterActivity> completeRegisterActivityMembersInjector;
  private Provider<CompleteRegisterContract.View> providerCompleteRegisterContractViewProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<Activity> provideActivityProvider;

  /**
   * Only build calls this, after checking that all three dependencies are set.
   */
  private DaggerCompleteRegisterComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Keeps the ApplicationComponent reference and asks it for GouLiaoApi on each get, rejecting a
    // null result.
    this.getGouLiaoApiProvider = new Factory<GouLiaoApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GouLiaoApi get() {  
        return Preconditions.checkNotNull(
        applicationComponent.getGouLiaoApi(), 
        "Cannot return null from a non-@Nullable component method");
      }
    };
    this.providerCompleteRegisterContractViewProvider = CompleteRegisterPresenterModule_ProviderCompleteRegisterContractViewFactory.create(builder.completeRegisterPresenterModule);
    this.getUserStorageProvider = new Factory<UserStorage>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserStorage get() {  
        return Preconditions.checkNotNull(
        applicationComponent.getUserStorage(), 
        "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters: the presenter factory below takes this provider and the three above, and the
    // members injector takes the presenter provider, so each must exist before it is passed on.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.completeRegisterPresenterProvider = DoubleCheck.provider(CompleteRegisterPresenter_Factory.create(getGouLiaoApiProvider, providerCompleteRegisterContractViewProvider, getUserStorageProvider, provideActivityProvider));
    this.completeRegisterActivityMembersInjector = CompleteRegisterActivity_MembersInjector.create(completeRegisterPresenterProvider);
  }

  @Override
  public void inject(CompleteRegisterActivity registerCompleteActivity) {  
    // The first injection creates the presenter through DoubleCheck; a repeat inject on the same
    // component reuses it.
    completeRegisterActivityMembersInjector.injectMembers(registerCompleteActivity);
  }

  public static final class Builder {
    private CompleteRegisterPresenterModule completeRegisterPresenterModule;
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    /**
     * Every dependency must be set before build, and a missing one throws IllegalStateException
     * naming its class; the setters below already refuse null.
     */
    public CompleteRegisterComponent build() {  
      if (completeRegisterPresenterModule == null) {
        throw new IllegalStateException(CompleteRegisterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteRegisterComponent(this);
    }

    public Builder completeRegisterPresenterModule(CompleteRegisterPresenterModule completeRegisterPresenterModule) {  
      this.completeRegisterPresenterModule = Preconditions.checkNotNull(completeRegisterPresenterModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
