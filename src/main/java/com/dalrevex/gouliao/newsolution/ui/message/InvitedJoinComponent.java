/*
 * Dagger component at activity scope, built on ApplicationComponent and ActivityModule, that
 * injects two invitation screens.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface InvitedJoinComponent {

    void inject(InvitedJoinAty aty);

    void inject(InvitedJoinProjectAty invitedJoinProjectAty);
}
