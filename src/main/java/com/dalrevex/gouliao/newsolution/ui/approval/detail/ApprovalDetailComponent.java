/*
 * Dagger component, scoped per activity, that combines the application component with the
 * presenter and activity modules to inject ApprovalDetailActivity from its initComponent.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ApprovalDetailPresenterModule.class, ActivityModule.class})
public interface ApprovalDetailComponent {
    void inject(ApprovalDetailActivity approvalDetailActivity);
}
