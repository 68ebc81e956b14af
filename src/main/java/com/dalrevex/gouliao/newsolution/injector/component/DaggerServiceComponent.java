/*
 * Wires a MessageService from an ApplicationComponent. build checks that one was set, the
 * constructor runs initialize, and inject hands the service to a members injector. That injector
 * gets two providers, for UserStorage and GouLiaoApi, and each forwards to the matching
 * ApplicationComponent method. A ServiceModule may be passed to the builder, but nothing reads it.
 */
package com.dalrevex.gouliao.newsolution.injector.component;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.module.ServiceModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.service.MessageService;
import com.dalrevex.gouliao.newsolution.service.MessageService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Set once in initialize and only read afterwards, when inject runs.
   */
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private MembersInjector<MessageService> messageServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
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
    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          // Copied from the builder when the factory is made, so later changes to the builder do
          // not reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.messageServiceMembersInjector =
        MessageService_MembersInjector.create(getUserStorageProvider, getGouLiaoApiProvider);
  }

  @Override
  public void inject(MessageService messageService) {
    // The service gets its injected members only when this runs; until then they hold whatever the
    // service itself set.
    messageServiceMembersInjector.injectMembers(messageService);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      // A missing application component fails here, naming ApplicationComponent, instead of later
      // inside a provider.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * The module is checked for null and then discarded, since no binding here uses it.
     */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws NullPointerException at once; calling this twice keeps the last
      // value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
