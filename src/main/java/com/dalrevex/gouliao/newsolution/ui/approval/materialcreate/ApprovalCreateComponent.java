/*
 * Dagger component scoped per activity that takes its dependencies from the application component
 * and the two listed modules, and injects the purchase and send-goods activities.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ApprovalCreatePresenterModule.class, ActivityModule.class})
public interface ApprovalCreateComponent {
    // 采购审核的Activity为我们提供注入对象
    void inject(PurchaseActivity aty);

    void inject(SendGoodsActivity aty);
}
