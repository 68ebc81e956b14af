/*
 * Activity-scoped Dagger component that takes the API from ApplicationComponent, takes the view
 * and activity from its two modules, and injects the presenter into three approval-creation
 * activities.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {PhotoCreatePresenterModule.class, ActivityModule.class})
public interface PhotoCreateComponent {
    void inject(ApprovalPhotoActivity approvalPhotoActivity);

    void inject(ApprovalCommonActivity approvalCommonActivity);

    void inject(ApprovalSendGoodsPhotoActivity sendGoodsPhotoActivity);
}
