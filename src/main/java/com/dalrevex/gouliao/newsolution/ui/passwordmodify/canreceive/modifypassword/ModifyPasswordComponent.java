/*
 * Declares the activity-scoped component that takes GouLiaoApi from ApplicationComponent;
 * DaggerModifyPasswordComponent implements it, and its inject fills the activity's field.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
    dependencies = {ApplicationComponent.class}
)
public interface ModifyPasswordComponent {
    void inject(ModifyPasswordActivity modifyPasswordActivity);
}
