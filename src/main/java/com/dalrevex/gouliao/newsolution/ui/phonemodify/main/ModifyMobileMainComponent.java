/*
 * Declares the activity-scoped Dagger component for ModifyMobileMainActivity, depending on
 * ApplicationComponent for its bindings.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify.main;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ModifyMobileMainComponent {
    void inject(ModifyMobileMainActivity modifyMobileMainActivity);
}
