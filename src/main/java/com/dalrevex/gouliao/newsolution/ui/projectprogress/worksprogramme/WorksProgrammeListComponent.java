/*
 * Dagger component with activity scope, built on the application component and ActivityModule; its
 * three inject methods fill the annotated fields of the activity and of the recording and status
 * fragments.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectRecordingFt;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus.ProjectStatusFt;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface WorksProgrammeListComponent {
    void inject(WorksProgrammeAty aty);
    void inject(ProjectRecordingFt fragment);
    void inject(ProjectStatusFt fragment);

}
