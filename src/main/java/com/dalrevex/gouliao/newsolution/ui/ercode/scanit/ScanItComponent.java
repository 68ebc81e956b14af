/*
 * Declares the activity-scoped injector for the scan screen, combining the application component's
 * services with the presenter and activity modules; DaggerScanItComponent implements it.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = {ScanItPresenterModule.class, ActivityModule.class})
public interface ScanItComponent {

    void inject(ScanItActivity scanItActivity);
}
