/*
 * Runs the work tab: a title bar naming the chosen project department, above a child
 * WorkGroupFragment that shows that department. The child is wired by hand in onAttachFragment. It
 * gets this fragment as its action listener and a presenter built from the application component,
 * so its department list arrives here through workGroupNewNameList. That list fills mGroupList,
 * which feeds the drop-down opened from the title. Picking an entry, or the arrival of a new list,
 * goes through selectWorkGroup, which stores the id in settings and pushes the department into the
 * child; the memo entry reads that stored id.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ProjectListBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.main.MainComponent;
import com.dalrevex.gouliao.newsolution.ui.memo.MemoMainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

/**
 * 项目: the work tab. Its title names the project department shown and opens the list of the
 * user's departments to switch between them; below it a WorkGroupFragment shows the chosen one
 * (the department list comes back from that fragment's presenter through WorkGroupActionListener).
 * The chosen department is kept with SettingPrefUtil.setWorkGroupSelected. The 备忘录 entry opens
 * the department's memos.
 */
public class WorkGroupFragmentNew extends BaseExtFragment implements WorkGroupContractNew.View,
        WorkGroupFragment.WorkGroupActionListener {

    private WorkGroupContractNew.Presenter mPresenter;
    private WorkGroupFragment mWorkGroupFragment;
    private TextView mTvWorkGroupName;
    private PopupWindow mPopupWindow;
    /**
     * The drop-down's positions index straight into this list, because its names are built from it
     * in the same order.
     */
    private final List<ProjectListBean.ResultObject.GroupListBean> mGroupList = new ArrayList<>();

    public static WorkGroupFragmentNew newInstance() {
        return new WorkGroupFragmentNew();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_group_new, container, false);
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent, so injected fields are in place before the
        // base setup.
        getComponent(MainComponent.class).inject(this);
        super.initComponent();
        mTvWorkGroupName = (TextView) baseView.findViewById(R.id.tv_work_group_name);

        // After recreation the child fragment manager restores the WorkGroupFragment, so it is
        // looked up first and added only when absent; adding it again would stack two copies.
        mWorkGroupFragment = (WorkGroupFragment) getChildFragmentManager().findFragmentById(R.id.flyt_work_group_content);
        if (mWorkGroupFragment == null) {
            mWorkGroupFragment = WorkGroupFragment.newInstance();
            // commitNowAllowingStateLoss attaches the child at once, so onAttachFragment has wired
            // it before this returns, and it does not throw if state was already saved.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.flyt_work_group_content, mWorkGroupFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * The department fragment's presenter and list adapter, wired before the fragment is created
     * (its onResume loads the departments).
     */
    @Override
    public void onAttachFragment(android.support.v4.app.Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // A restored child is attached through here too, so it is wired both when freshly added
        // and after recreation.
        if (childFragment instanceof WorkGroupFragment) {
            WorkGroupFragment fragment = (WorkGroupFragment) childFragment;
            fragment.setWorkGroupActionListener(this);
            injectWorkGroupFragment(fragment);
        }
    }

    /**
     * Builds the child's presenter from the generated factories. Each Provider reads from the
     * application component when get() is called, and DoubleCheck makes one presenter per
     * provider. The view contract comes from a module wrapping the fragment. The list adapter is
     * built with a no-op members injector.
     */
    private void injectWorkGroupFragment(WorkGroupFragment fragment) {
        final ApplicationComponent app = getApplicationComponent();
        // Captured now, so the Provider returns the activity the fragment had when it was wired.
        final Activity activity = getActivity();
        Provider<WorkGroupPresenter> presenterProvider = DoubleCheck.provider(WorkGroupPresenter_Factory.create(
                new Provider<GouLiaoApi>() {
                    @Override
                    public GouLiaoApi get() {
                        return app.getGouLiaoApi();
                    }
                },
                new Provider<UserStorage>() {
                    @Override
                    public UserStorage get() {
                        return app.getUserStorage();
                    }
                },
                new Provider<GroupDataStorage>() {
                    @Override
                    public GroupDataStorage get() {
                        return app.getGroupDataStorage();
                    }
                },
                new Provider<AppGlobalDataStorage>() {
                    @Override
                    public AppGlobalDataStorage get() {
                        return app.getAppGlobalDataStorage();
                    }
                },
                WorkGroupPresenterModule_ProviderLoginContractViewFactory.create(new WorkGroupPresenterModule(fragment)),
                new Provider<Activity>() {
                    @Override
                    public Activity get() {
                        return activity;
                    }
                }));
        WorkGroupFragment_MembersInjector.create(presenterProvider,
                WorkGroupExpandableListAdapter_Factory.create(MembersInjectors.<WorkGroupExpandableListAdapter>noOp()))
                .injectMembers(fragment);
    }

    @Override
    public void initListener() {
        mTvWorkGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkGroupList();
            }
        });
        baseView.findViewById(R.id.tv_work_group_memo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupId = getWorkGroupSelected();
                // An empty stored id means no department is chosen (workGroupNewNameList clears it
                // for an empty list), so the memo screen is not opened.
                if (StringUtils.checkEmpty(groupId)) {
                    baseShowMessage("请先创建或加入项目部");
                    return;
                }
                IntentUtils.showActivity(getActivity(), MemoMainActivity.class, "groupId", groupId);
            }
        });
    }

    /**
     * Reloads the department list (the work tab was chosen again).
     */
    public void refresh() {
        // Does nothing before the child fragment exists and has its view.
        if (mWorkGroupFragment != null && mWorkGroupFragment.getView() != null) {
            mWorkGroupFragment.refreshWorkGroup(true);
        }
    }

    private void showWorkGroupList() {
        // Until a list has arrived there is nothing to choose from, so the title tap is ignored.
        if (mGroupList.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (ProjectListBean.ResultObject.GroupListBean group : mGroupList) {
            names.add(group.getGroupName());
        }
        ListView listView = new ListView(getActivity());
        listView.setId(R.id.lv_work_group_list);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hidePopWindow();
                // The popup is hidden first; position maps straight to mGroupList because the
                // names were built in the same order.
                selectWorkGroup(mGroupList.get(position));
            }
        });
        // The last argument makes the popup focusable, so it takes touches and the back key; with
        // a background drawable set and outside touch on, a tap outside dismisses it.
        mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mTvWorkGroupName);
    }

    /**
     * Shows one department in the fragment below and keeps it as the chosen one.
     */
    private void selectWorkGroup(ProjectListBean.ResultObject.GroupListBean group) {
        // The id is saved first, so the memo entry and the next list arrival both resolve to this
        // department.
        SettingPrefUtil.setWorkGroupSelected(group.getGroupID());
        mTvWorkGroupName.setText(group.getGroupName());
        mWorkGroupFragment.setGroupProject(group);
        mWorkGroupFragment.setGroupAvatar(group.getGroupImg());
        mWorkGroupFragment.setGroupCode(group.getCityCode());
        mWorkGroupFragment.setGroupNewProgress(group.getUnread());
    }

    @Override
    public String getWorkGroupSelected() {
        return SettingPrefUtil.getWorkGroupSelected();
    }

    @Override
    public void hidePopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The user's departments arrived: the chosen one is shown again, or the first when it is gone.
     */
    @Override
    public void workGroupNewNameList(ArrayList<ProjectListBean.ResultObject.GroupListBean> groupList) {
        mGroupList.clear();
        mGroupList.addAll(groupList);
        if (mGroupList.isEmpty()) {
            // An empty list resets the title and clears the stored id, and the child fragment is
            // left as it was.
            mTvWorkGroupName.setText(R.string.work_group_title);
            SettingPrefUtil.setWorkGroupSelected("");
            return;
        }
        // Defaults to the first department and is replaced by the one whose id equals the stored
        // selection. Example: stored "g2" with list [g1, g2] shows g2; if g2 is no longer listed,
        // g1 is shown and saved.
        ProjectListBean.ResultObject.GroupListBean chosen = mGroupList.get(0);
        String selected = getWorkGroupSelected();
        for (ProjectListBean.ResultObject.GroupListBean group : mGroupList) {
            // A null groupID never matches, even when the stored id is empty.
            if (group.getGroupID() != null && group.getGroupID().equals(selected)) {
                chosen = group;
                break;
            }
        }
        selectWorkGroup(chosen);
    }

    @Override
    public void setPresenter(@NonNull WorkGroupContractNew.Presenter presenter) {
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

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view goes away, because it is anchored to the title
        // view.
        hidePopWindow();
        super.onDestroyView();
    }
}
