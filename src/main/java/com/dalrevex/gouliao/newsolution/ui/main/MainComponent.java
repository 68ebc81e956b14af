/*
 * Declares the activity-scoped Dagger component of the main screen. It takes app-wide objects from
 * ApplicationComponent and adds the main presenter module and the four tab presenter modules. Each
 * inject method fills the @Inject fields of the object passed in. Objects marked @PerActivity are
 * tied to one instance of this component.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsFragment;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsPresenterModule;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageFragment;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessagePresenterModule;
import com.dalrevex.gouliao.newsolution.ui.mine.MineFragment;
import com.dalrevex.gouliao.newsolution.ui.mine.MinePresenterModule;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupFragmentNew;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupPresenterModuleNew;

import dagger.Component;

/**
 * The main screen and its four tabs; the tabs reach it through MainActivity.getComponent().
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        MainPresenterModule.class,
        ActivityModule.class,
        MinePresenterModule.class,
        MessagePresenterModule.class,
        WorkGroupPresenterModuleNew.class,
        ContactsPresenterModule.class
})
public interface MainComponent {
    // Sets MainActivity's presenter and API fields through MainActivity_MembersInjector; the
    // presenter's view comes from the MainPresenterModule instance given when the component is
    // built.
    void inject(MainActivity mainActivity);

    void inject(WorkGroupFragmentNew workGroupFragmentNew);

    void inject(MineFragment mineFragment);

    void inject(ContactsFragment contactsFragment);

    void inject(MessageFragment messageFragment);
}
