/*
 * Declares the activity-scoped injection graph for the announcement-creation screen. It draws
 * app-wide objects from ApplicationComponent, takes the view and activity from two modules, and
 * injects the result into the activity.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {AnnouncementCreatePresenterModule.class, ActivityModule.class}
)
public interface AnnouncementCreateComponent {
  void inject(AnnouncementCreateActivity AnnouncementCreateActivity);
}
