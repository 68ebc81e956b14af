/*
 * Dagger component for the per-activity scope; it takes bindings from ApplicationComponent and
 * ActivityModule and fills GroupBizMsgActivity's @Inject fields through inject.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface GroupBizMsgComponent {
    void inject(GroupBizMsgActivity groupBizMsgActivity);
}
