/*
 * Presenter for the work-group screen. loadWorkGroupData posts the client id to group/list, and
 * onResultSuccess stores the returned groups along with their mute and top flags.
 * initWorkGroupNewData then builds the view's group and child lists, registers push tags, and
 * starts one selector-chat fetch per group; each fetch writes into SettingPrefChatUtil. A local
 * broadcast receiver, registered in the constructor and removed in dispose, triggers reloads.
 * getGroupId and getGroupName depend on a load having completed.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ProjectListBean;
import com.dalrevex.gouliao.common.service.entity.TempChat;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.JPushHelper;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.bean.model.WorkGroupChildItem;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.GroupData;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class WorkGroupPresenter implements WorkGroupContract.Presenter, HttpRequestCallback {

    /**
     * Position passed to the last loadWorkGroupData call; the broadcast receiver reuses it
     * whenever it reloads.
     */
    private int                                         mExpandWorkGroupItem;
    private User                                        mUser;
    private WorkGroupContract.View                                  mWorkGroupView;
    private GouLiaoApi                                  mGouLiaoApi;
    private GroupDataStorage                            mGroupDataStorage;
    private AppGlobalDataStorage                        mAppGlobalDataStorage;
    private List<String>   mGroupList;
    /**
     * Maps each group's index to its child rows. Every index points at the same single-item list
     * built by initChildItem.
     */
    private SparseArray<List<WorkGroupChildItem>> mChildList;
    private BaseExtActivity mActivity;
    /**
     * Groups from the latest successful group/list response. It is null until the first success,
     * so getGroupId and getGroupName must not be called before then.
     */
    private List<ProjectListBean.ResultObject.GroupListBean> mProjectGroupList;
    /**
     * Holds the subscription from the most recent getSelectorChatList call, and that subscription
     * is what dispose cancels.
     */
    private Subscription mSubscription;
    private DataSyncReceiver mDataSyncReceiver;
    private HttpRequestCallback mHttpRequestCallback;
    /**
     * List handed to bindGroupNewName. It is cleared at the start of every rebuild, so it ends up
     * empty when there are no groups.
     */
    private ArrayList<ProjectListBean.ResultObject.GroupListBean> mGroupListBeanList = new ArrayList<>();

    @Inject
    public WorkGroupPresenter(GouLiaoApi gouLiaoApi,
                       UserStorage userStorage,
                       GroupDataStorage groupDataStorage,
                       AppGlobalDataStorage appGlobalDataStorage,
                       WorkGroupContract.View mineView,
                       Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mGroupDataStorage = groupDataStorage;
        mAppGlobalDataStorage = appGlobalDataStorage;
        mUser = userStorage.getUser();
        mWorkGroupView = mineView;
        // The view receives its presenter reference while this constructor runs, before the
        // receiver is registered.
        mWorkGroupView.setPresenter(this);
        mActivity = (BaseExtActivity) activity;
        mHttpRequestCallback = this;
        //注册本地广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_BROADCAST_MAIN);
        mDataSyncReceiver = new DataSyncReceiver();
        // The receiver stays registered with the activity's LocalBroadcastManager until dispose
        // unregisters it.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mDataSyncReceiver, intentFilter);
    }


    @Override
    public void dispose() {
        // The subscription is cancelled only if it exists and is still active. The receiver field
        // is then nulled, so a second dispose call skips unregistering.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mDataSyncReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mDataSyncReceiver);
            mDataSyncReceiver = null;
        }
    }

    @Override
    public void loadWorkGroupData(int expandPosition, boolean isLoading) {
        // The position is recorded so that broadcast-driven reloads can pass it back in.
        mExpandWorkGroupItem = expandPosition;
        ProjectListBean mProjectListBean = new ProjectListBean();
        mProjectListBean.setClientID(String.valueOf(mUser.getClientId()));
        // The action string is the tag that onResultSuccess compares against, and this presenter
        // receives the callback.
        Rest.API.post("group/list", mProjectListBean, ProjectListBean.class, "项目部列表", mHttpRequestCallback);
    }

    /**
     * 获取群组id
     *
     * @param groupPosition 群组位置
     * @return 返回WorkGroupId
     */
    @Override
    public String getGroupId(int groupPosition) {
        // A position equal to or greater than the size throws IllegalArgumentException, while a
        // negative position fails inside List.get instead.
        if (mProjectGroupList.size() <= groupPosition) {
            throw new IllegalArgumentException("groupId is null");
        }
        String groupID = mProjectGroupList.get(groupPosition).getGroupID();
        return groupID;
    }

    /**
     * 获取项目部名称
     * @param groupPosition 当前点击的项目部item
     * @return 返回项目部名称
     */
    @Override
    public String getGroupName(int groupPosition) {
        if (mProjectGroupList.size() <= groupPosition) {
            throw new IllegalArgumentException("groupName is null");
        }
        String groupName = mProjectGroupList.get(groupPosition).getGroupName();
        return groupName;
    }

    /**
     * Builds one child row with an empty label and the group-chat icon.
     */
    private List<WorkGroupChildItem> initChildItem() {
        List<WorkGroupChildItem> childItems = new ArrayList<>();
        WorkGroupChildItem childData1 =
                new WorkGroupChildItem("", R.drawable.iv_group_chat);
        childItems.add(childData1);
        return childItems;
    }

    @Override
    public void refreshSelectorCache() {
        // Re-fetches selector chats for every group currently held in GroupDataStorage, one
        // request per group.
        List<GroupData> groupDataList = mGroupDataStorage.GetGroupList();

        for (GroupData groupData : groupDataList) {
            getSelectorChatList(groupData.getGroupId());
        }
    }

    /**
     * 添加选择关注群组集合
     *
     * @param groupId 项目部id
     */
    private void getSelectorChatList(final String groupId) {
        // Results are delivered on the main thread, and this call replaces mSubscription each time
        // it runs.
        mSubscription = mGouLiaoApi.viewGroupMsgList(
            mUser.getClientId(),
            "", 0, groupId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<TempChat>() {
                @Override
                public void call(TempChat tempChat) {
                    // Each page entry is a chat inside the given project group.
                    List<WorkGroup.ResultObjectBean.PageBean> chatList = tempChat.getResultObject().getPage();
                    List<String> selectorChatIdList = new ArrayList<>();
                    for (WorkGroup.ResultObjectBean.PageBean pageBean : chatList) {
                        SettingPrefChatUtil.SelectorCache selectorCache = new SettingPrefChatUtil.SelectorCache();
                        selectorCache.setGroupId(groupId);
                        selectorCache.setSelectorChatId(pageBean.getGroupId());
                        selectorCache.setGroupName(pageBean.getGroupName());
                        selectorCache.setmIconImg(pageBean.getGroupImg());
                        // Each entry is stored under its own chat id and records the parent
                        // groupId it was fetched for.
                        SettingPrefChatUtil.setSelectorCacheList(pageBean.getGroupId(), selectorCache);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed fetch is only printed, and the cache keeps its earlier entries.
                    throwable.printStackTrace();
                }
            });
    }

    /**
     * 项目部列表接口请求成功回调
     */
    @Override
    public void onResultSuccess(Object obj, String action) {
        // Responses carrying any other action tag are ignored.
        if ("项目部列表".equals(action)) {
            ProjectListBean mProjectListBean = (ProjectListBean) obj;
            ProjectListBean.ResultObject mResultObject = mProjectListBean.getResultObject();
            // If the result object is null, nothing is stored and the view is not updated.
            if (mResultObject != null) {
                // 项目部集合
                mProjectGroupList = mResultObject.getGroupList();
                // A result object without a group list counts as no groups (the empty state).
                if (mProjectGroupList == null) {
                    mProjectGroupList = new ArrayList<>();
                }
                // The group count is persisted under the key "size".
                Remember.putInt("size", mProjectGroupList.size());
                for (int i = 0; i < mProjectGroupList.size(); i++) {
                    ProjectListBean.ResultObject.GroupListBean groupListBean = mProjectGroupList.get(i);
                    String groupID = groupListBean.getGroupID();
                    //设置群免打扰集合
                    ACache.get(mActivity).put("is_mute_groupID_" + groupID, Integer.valueOf(groupListBean.getIsMute()));
                    //设置群置顶集合
                    ACache.get(mActivity).put("is_top_groupID_" + groupID, Integer.valueOf(groupListBean.getIsTop()));
                }
                initWorkGroupNewData();
            }
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
    }

    /**
     * 展示项目部列表
     */
    private void initWorkGroupNewData() {
        // Example: if groups A (id 11) and B (id 12) come back, mGroupList becomes [A, B],
        // mChildList becomes {0, 1} pointing at the same child list, and the push tags become [11,
        // 12] with the client id as alias. bindGroupNewName is then called whether or not any
        // groups exist.
        mGroupListBeanList.clear();
        if (mProjectGroupList == null || mProjectGroupList.size() == 0) {
            // An empty or missing list switches the view to its no-group state and skips
            // rendering.
            mWorkGroupView.isExistWorkGroup(false);
        } else {
            mWorkGroupView.isExistWorkGroup(true);
            List<WorkGroupChildItem> childItems = initChildItem();
            List<String> tags = new ArrayList<String>();
            String alias = String.valueOf(mUser.getClientId());
            mGroupList = new ArrayList<>();
            mChildList = new SparseArray<>();
            int dataSize = mProjectGroupList.size();
            for (int i = 0; i < dataSize; i++) {
                ProjectListBean.ResultObject.GroupListBean mGroupListBean = mProjectGroupList.get(i);
                mGroupList.add(mGroupListBean.getGroupName());
                mChildList.put(i, childItems);
                tags.add(mGroupListBean.getGroupID());
                // One selector-chat request is started per group, so N groups produce N concurrent
                // requests.
                getSelectorChatList(mGroupListBean.getGroupID());
                mGroupListBeanList.add(mGroupListBean);
            }
            //构建极光设置
            JPushHelper.getInstance().build(alias, tags);
            mWorkGroupView.renderWorkGroupList(mGroupList, mChildList);
        }
        //绑定项目部备注名称
        mWorkGroupView.bindGroupNewName(mGroupListBeanList);
    }

    /**
     * 刷新项目部列表和关注群组列表
     */
    public class DataSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String operateType = intent.getStringExtra("operate_type");
            // The broadcast is ignored when StringUtils.checkEmpty returns true for operate_type.
            if (!StringUtils.checkEmpty(operateType)) {
                switch (operateType) {
                    case "work_group_page":
                        loadWorkGroupData(mExpandWorkGroupItem, true);
                        break;
                    case "selector_chat_tip":
                      loadWorkGroupData(mExpandWorkGroupItem, false);
                        break;

                    case "refresh_verify_tip":
                       loadWorkGroupData(mExpandWorkGroupItem, false);
                        break;

                    // 需要判断是不是在当前的项目部界面
                    case "work_group_push":
                        // work_group_push reloads only when the recorded current activity is
                        // MainActivity and the recorded current fragment is WorkGroupFragment;
                        // otherwise it just logs.
                        boolean isMain = MainActivity.class.getSimpleName().equals(SettingPrefUtil.getCurrentActivity());
                        boolean isLeave = WorkGroupFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment());
                        if(isMain && isLeave){
                          loadWorkGroupData(mExpandWorkGroupItem, false);
                        } else {
                            Logger.d("保存最新的项目部列表");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
