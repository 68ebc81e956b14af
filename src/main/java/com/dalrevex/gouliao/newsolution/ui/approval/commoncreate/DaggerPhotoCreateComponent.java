/*
 * Builds the dependency graph that supplies the presenter to the three approval-creation
 * activities. The Builder collects the presenter module, the activity module and the application
 * component, and build throws unless all three are set. initialize then chains the providers: the
 * API comes from the application component, the contract view from the presenter module and the
 * activity from the activity module. These feed one scoped presenter provider that every members
 * injector shares. Each inject method just hands the activity to its matching injector.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoCreateComponent implements PhotoCreateComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<PhotoCreateContract.View> providerPhotoContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<PhotoCreatePresenter> photoCreatePresenterProvider;

  private MembersInjector<ApprovalPhotoActivity> approvalPhotoActivityMembersInjector;

  private MembersInjector<ApprovalCommonActivity> approvalCommonActivityMembersInjector;

  private MembersInjector<ApprovalSendGoodsPhotoActivity> approvalSendGoodsPhotoActivityMembersInjector;

  private DaggerPhotoCreateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // The application component is captured once while the providers are set up, so later
          // changes to the builder do not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // The API is fetched again on each get. A null result from the application component
            // fails here with this message instead of reaching the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is not scoped, so each request calls the module again.
    this.providerPhotoContractViewProvider =
        PhotoCreatePresenterModule_ProviderPhotoContractViewFactory.create(
            builder.photoCreatePresenterModule);

    // DoubleCheck makes the provider create the activity object once for this component and return
    // that same instance afterwards.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Also wrapped in DoubleCheck, so all three injectors, and repeated inject calls on this
    // component, receive one presenter instance.
    this.photoCreatePresenterProvider =
        DoubleCheck.provider(
            PhotoCreatePresenter_Factory.create(
                getGouLiaoApiProvider, providerPhotoContractViewProvider, provideActivityProvider));

    this.approvalPhotoActivityMembersInjector =
        ApprovalPhotoActivity_MembersInjector.create(photoCreatePresenterProvider);

    this.approvalCommonActivityMembersInjector =
        ApprovalCommonActivity_MembersInjector.create(photoCreatePresenterProvider);

    this.approvalSendGoodsPhotoActivityMembersInjector =
        ApprovalSendGoodsPhotoActivity_MembersInjector.create(photoCreatePresenterProvider);
  }

  @Override
  public void inject(ApprovalPhotoActivity approvalPhotoActivity) {
    approvalPhotoActivityMembersInjector.injectMembers(approvalPhotoActivity);
  }

  @Override
  public void inject(ApprovalCommonActivity approvalCommonActivity) {
    approvalCommonActivityMembersInjector.injectMembers(approvalCommonActivity);
  }

  @Override
  public void inject(ApprovalSendGoodsPhotoActivity approvalSendGoodsPhotoActivity) {
    approvalSendGoodsPhotoActivityMembersInjector.injectMembers(approvalSendGoodsPhotoActivity);
  }

  public static final class Builder {
    private PhotoCreatePresenterModule photoCreatePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PhotoCreateComponent build() {
      // The checks run in this order, and the first missing piece is named in the exception.
      if (photoCreatePresenterModule == null) {
        throw new IllegalStateException(
            PhotoCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoCreateComponent(this);
    }

    public Builder photoCreatePresenterModule(
        PhotoCreatePresenterModule photoCreatePresenterModule) {
      // Each setter rejects null at once, so a null argument fails at the setter rather than later
      // in build.
      this.photoCreatePresenterModule = Preconditions.checkNotNull(photoCreatePresenterModule);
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
