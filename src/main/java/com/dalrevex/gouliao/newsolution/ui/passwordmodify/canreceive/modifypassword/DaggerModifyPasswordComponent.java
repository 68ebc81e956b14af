/*
 * Gives ModifyPasswordActivity the GouLiaoApi held by an ApplicationComponent. A caller must pass
 * the ApplicationComponent to Builder before build(). Building runs initialize, which makes a
 * provider that asks the application component for the API and hands it to
 * ModifyPasswordActivity_MembersInjector. inject then passes the activity to that injector, which
 * sets its field.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerModifyPasswordComponent implements ModifyPasswordComponent {
    private Provider<GouLiaoApi> getGouLiaoApiProvider;

    private MembersInjector<ModifyPasswordActivity> modifyPasswordActivityMembersInjector;

    private DaggerModifyPasswordComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The provider keeps nothing: each get() calls getGouLiaoApi() again, and checkNotNull
        // turns a null result into a NullPointerException carrying the message shown.
        this.getGouLiaoApiProvider = new Factory<GouLiaoApi>() {
            // The application component is read from the builder once, when this provider is made,
            // so it is fixed for the life of this component.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public GouLiaoApi get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getGouLiaoApi(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // This must follow the provider assignment, because create receives the provider reference
        // as it is now; run first, it would pass null and fail the injector's assert when
        // assertions are on.
        this.modifyPasswordActivityMembersInjector =
                ModifyPasswordActivity_MembersInjector.create(getGouLiaoApiProvider);
    }

    @Override
    public void inject(ModifyPasswordActivity modifyPasswordActivity) {
        modifyPasswordActivityMembersInjector.injectMembers(modifyPasswordActivity);
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public ModifyPasswordComponent build() {
            // A build without the applicationComponent setter fails at once, not later inside
            // inject.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerModifyPasswordComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected here with a NullPointerException, so the check in build only
            // catches a builder whose setter was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
