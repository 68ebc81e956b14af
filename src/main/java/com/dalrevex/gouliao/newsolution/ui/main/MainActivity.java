/*
 * Hosts four fragments in flyt_main_content and one MainComponent that gives each of them its
 * presenter. initComponent first settles the fragment instances, reusing restored ones, then
 * builds and injects the component with them and starts the web page load. onPostCreate selects
 * the saved tab or the first one, and that adds all four fragments in one transaction. After that
 * a tab click either switches the shown fragment or, on the tab already shown, refreshes it; each
 * resume records the tab name again and asks the presenter for the tip counts.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.injector.HasComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsFragment;
import com.dalrevex.gouliao.newsolution.ui.contact.ContactsPresenterModule;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageFragment;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessagePresenterModule;
import com.dalrevex.gouliao.newsolution.ui.mine.MineFragment;
import com.dalrevex.gouliao.newsolution.ui.mine.MinePresenterModule;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupFragment;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupFragmentNew;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupPresenterModuleNew;

import javax.inject.Inject;

/**
 * 主界面: four tabs (消息, 通讯录, 项目, 我的) over one content area. The tabs get their presenters
 * from this screen's component (getComponent). The tab shown is recorded with
 * SettingPrefUtil.setCurrentFragment under the name of the fragment the presenters and tabs compare
 * with (the work tab shows a WorkGroupFragment), and it is refreshed when it is chosen again.
 */
public class MainActivity extends BaseExtActivity implements MainContract.View, HasComponent<MainComponent> {

    /**
     * Each value is an index into both mTabs and TAB_IDS, so the order of the fragments and of the
     * tab views must stay the same.
     */
    static final int TAB_MESSAGE = 0;
    static final int TAB_CONTACTS = 1;
    static final int TAB_WORK_GROUP = 2;
    static final int TAB_MINE = 3;

    private static final String STATE_TAB = "main_tab";
    private static final int[] TAB_IDS = {R.id.tv_tab_message, R.id.tv_tab_contacts, R.id.tv_tab_work_group, R.id.tv_tab_mine};

    @Inject
    MainPresenter mMainPresenter;
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * Assigned only through setPresenter, which must have run by the time inject returns, since
     * loadWebPages is called right after it.
     */
    private MainContract.Presenter mPresenter;
    private MainComponent mMainComponent;

    private MessageFragment mMessageFragment;
    private ContactsFragment mContactsFragment;
    private WorkGroupFragmentNew mWorkGroupFragment;
    private MineFragment mMineFragment;
    private Fragment[] mTabs;
    /**
     * Stays -1 until the first selectTab. That value keeps the first selection from refreshing and
     * keeps onSaveInstanceState from saving -1.
     */
    private int mCurrentTab = -1;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initComponent() {
        // The tabs come back by themselves after a restart; the new ones would stack over them.
        mMessageFragment = findOrCreate(MessageFragment.class, MessageFragment.newInstance());
        mContactsFragment = findOrCreate(ContactsFragment.class, ContactsFragment.newInstance());
        mWorkGroupFragment = findOrCreate(WorkGroupFragmentNew.class, WorkGroupFragmentNew.newInstance());
        mMineFragment = findOrCreate(MineFragment.class, MineFragment.newInstance());
        mTabs = new Fragment[]{mMessageFragment, mContactsFragment, mWorkGroupFragment, mMineFragment};

        // Built after the fragments are settled, so each presenter module binds the instance that
        // is actually shown rather than a discarded fresh one.
        mMainComponent = DaggerMainComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .mainPresenterModule(new MainPresenterModule(this))
                .messagePresenterModule(new MessagePresenterModule(mMessageFragment))
                .contactsPresenterModule(new ContactsPresenterModule(mContactsFragment))
                .workGroupPresenterModuleNew(new WorkGroupPresenterModuleNew(mWorkGroupFragment))
                .minePresenterModule(new MinePresenterModule(mMineFragment))
                .build();
        mMainComponent.inject(this);
        mPresenter.loadWebPages();

        TipHelper.getInstance().setMessageTip(this, SettingPrefUtil.getMessageTip());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A bundle without the key also gives TAB_MESSAGE.
        selectTab(savedInstanceState == null ? TAB_MESSAGE : savedInstanceState.getInt(STATE_TAB, TAB_MESSAGE));
    }

    @Override
    public void initListener() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied into a final local so each listener keeps its own index; TAB_IDS[i] selects
            // mTabs[i].
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F findOrCreate(Class<F> type, F fresh) {
        // The tag is the class's simple name, the same tag selectTab adds the fragment with. The
        // fresh instance passed in is already created and is simply dropped when a restored one is
        // found.
        Fragment added = getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return added != null ? (F) added : fresh;
    }

    /**
     * Shows one tab and hides the others; choosing the tab that is shown reloads it.
     */
    void selectTab(int tab) {
        // Recorded before the same-tab check, so the name is written on every click, including a
        // repeated one.
        SettingPrefUtil.setCurrentFragment(currentFragmentName(tab));
        if (tab == mCurrentTab) {
            refreshTab(tab);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            Fragment fragment = mTabs[i];
            // every tab is added with the first one and loads at once: the screens behind the
            // others read what the contacts tab caches (a group's members under "groupID_")
            if (!fragment.isAdded()) {
                // Tagged with the simple name so that findOrCreate finds the fragment after a
                // restart.
                transaction.add(R.id.flyt_main_content, fragment, fragment.getClass().getSimpleName());
            }
            if (i == tab) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // Committed synchronously, so isAdded and getView are current right afterwards. Allowing
        // state loss keeps a tab click after onSaveInstanceState from throwing
        // IllegalStateException.
        transaction.commitNowAllowingStateLoss();
        // The first call, selectTab(0) from onPostCreate, adds all four fragments, shows the
        // messages tab and skips the refresh because mCurrentTab was -1. A later selectTab(2)
        // hides messages, shows the work tab and refreshes it, and clicking that tab again goes
        // straight to refreshTab.
        boolean wasShown = mCurrentTab >= 0;
        mCurrentTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        // The tabs load themselves when added; one shown later is brought up to date.
        if (wasShown) {
            refreshTab(tab);
        }
    }

    private void refreshTab(int tab) {
        // A fragment without a view yet has nothing to refresh, so the call is skipped.
        if (mTabs[tab].getView() == null) {
            return;
        }
        switch (tab) {
            case TAB_MESSAGE:
                mMessageFragment.refresh();
                break;
            case TAB_CONTACTS:
                mContactsFragment.refresh();
                break;
            case TAB_WORK_GROUP:
                mWorkGroupFragment.refresh();
                break;
            case TAB_MINE:
                mMineFragment.refresh();
                break;
        }
    }

    /**
     * The name the tabs and presenters compare SettingPrefUtil.getCurrentFragment() with.
     */
    static String currentFragmentName(int tab) {
        // Any value other than 1, 2 or 3, including -1, gives the messages name.
        switch (tab) {
            case TAB_CONTACTS:
                return ContactsFragment.class.getSimpleName();
            case TAB_WORK_GROUP:
                return WorkGroupFragment.class.getSimpleName();
            case TAB_MINE:
                return MineFragment.class.getSimpleName();
            default:
                return MessageFragment.class.getSimpleName();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written again on each resume because the value is a shared preference; the guard skips
        // it while no tab has been selected yet.
        if (mCurrentTab >= 0) {
            SettingPrefUtil.setCurrentFragment(currentFragmentName(mCurrentTab));
        }
        mPresenter.loadTips();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before any selection, the messages tab is saved instead of -1.
        outState.putInt(STATE_TAB, mCurrentTab < 0 ? TAB_MESSAGE : mCurrentTab);
    }

    @Override
    protected void onDestroy() {
        // The presenter may never have been set if the screen closes early.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public MainComponent getComponent() {
        // Null until initComponent has built the component.
        return mMainComponent;
    }

    @Override
    public void showContactTip(int count) {
        TipHelper.getInstance().setContactTip(this, count);
    }

    @Override
    public void showMineTip(boolean isShow) {
        findViewById(R.id.view_mine_tip).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(@NonNull MainContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    /**
     * The main screen is the bottom of the stack: back twice leaves the app.
     */
    @Override
    protected boolean processBackPressed() {
        return false;
    }
}
