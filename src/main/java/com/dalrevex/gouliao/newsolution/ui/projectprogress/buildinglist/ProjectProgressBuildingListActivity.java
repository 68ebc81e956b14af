/*
 * Shows a group's buildings with their construction progress and lets the user open a building's
 * floor status or, with the right permission, add a new building. The group id comes from the
 * launch bundle and the client id from the current user, and both feed every server call. On each
 * resume the list is fetched when a network is available, or read from a per-group cache
 * otherwise, and each successful fetch rewrites that cache. A broadcast also triggers a refetch
 * while the screen exists. Adding a building first checks the group's progress permission and,
 * without it, offers to request it.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.BuildingListResultBean;
import com.dalrevex.gouliao.common.beans.GroupAdminInfoResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.addbuilding.ProjectProgressAddBuildingAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus.FloorStatusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 工程进度(建筑列表)
 */
public class ProjectProgressBuildingListActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Filled by the injection in initComponent; every server call here goes through it, so no
     * request may run before that.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * Wraps the building list and is shown only when at least one building was returned;
     * rlyt_createBuilding is its opposite, shown only for an empty list.
     */
    @BindView(R.id.llyt_recyclerView)
    RelativeLayout llyt_recyclerView;


    @BindView(R.id.rlv_buiding_list)
    RecyclerView rlv_buiding_list;

    /**
     * Both add buttons lead to the same permission check in onClick.
     */
    @BindView(R.id.btn_new_building)
    Button btn_new_building;
    @BindView(R.id.rlyt_createBuilding)
    RelativeLayout rlyt_createBuilding;
    @BindView(R.id.btn_createBuilding)
    Button btn_createBuilding;

    private ProgressDialog mProgressDialog;
    /**
     * The user's numeric client id; clientId holds the same value as text for requests and
     * bundles.
     */
    private int mClientId;
    private String groupId;
    private String clientId;
    private BroadcastReceiver mRefreshReceiver;
    /**
     * The in-flight list request, kept so that a newer request or onDestroy can cancel it.
     */
    private Subscription mBuildingListSubscription;
    /**
     * Names handed to the add-building screen. It is cleared and refilled on each initData.
     */
    private ArrayList<String> buildingNameList = new ArrayList<>();

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_progress_building_list);
    }

    //刷新广播
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so a broadcast can
        // refetch the list for as long as the activity lives.
        refreshReceiver();
    }

    /**
     * 刷新页面
     */
    private void refreshReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                // Only this action triggers a reload, using the client and group ids stored by
                // initBundle.
                if (action.equals("com.dalrevex.refresh.floor.status")) {
                    showBuildingList(clientId, groupId);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.refresh.floor.status");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The clientId and groupId set here are used by every later request, by the receiver and
        // by the bundles sent to other screens.
        mClientId = getUser_2().getClientId();
        clientId = String.valueOf(mClientId);
        groupId = bundle.getString("groupId");
        // Stores a true flag in Remember under a key made from the group id, so each group gets
        // its own entry.
        Remember.putBoolean("Progress_isClear_" + groupId, true);

    }

    @Override
    public void initListener() {
        super.initListener();
        btn_new_building.setOnClickListener(this);
        btn_createBuilding.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_building:
            case R.id.btn_createBuilding:
                checkGroupAdminInfo(clientId, groupId);
                break;
        }
    }

    @Override
    public void initComponent() {

        // Injection runs before super.initComponent, so mGouLiaoApi is set from here on; the
        // ProgressDialog and list layout used by showBuildingList are also created here.
        DaggerBuildingListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();
        mProgressDialog = new ProgressDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_buiding_list.setLayoutManager(layoutManager);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlv_buiding_list.setHasFixedSize(true);
        rlv_buiding_list.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a connection the list is refetched on every resume, so returning from the add or
        // floor screens shows fresh data.
        if (NetUtil.isHasNet(this)) {
            showBuildingList(clientId, groupId);
        } else {
            ToastUtils.showShort("网络错误");
            // Reads the copy that showBuildingList stored under "GB_" plus the group id after its
            // last successful fetch; the cast assumes that entry holds a BuildingListResultBean.
            BuildingListResultBean buildingListResultBean = (BuildingListResultBean) ACache.get(this).getAsObject("GB_" + groupId);
            // 没有缓存时不加载
            if (buildingListResultBean != null) {
                initData(buildingListResultBean);
            }

        }

    }

    /**
     * Applies a list result to the screen. A non-empty list is reversed in place, gets a new
     * adapter and has its names collected, while an empty one swaps in the create-building panel.
     * Reversing changes the bean's own list, and the click handler below reads from that reversed
     * list, so adapter positions and looked-up buildings stay in the same order.
     */
    private void initData(BuildingListResultBean buildingListResultBean) {
        List<BuildingListResultBean.ResultObject> buildingList = buildingListResultBean.getResultObject();
        // Cleared before the size check so an empty result leaves no names from an earlier load.
        buildingNameList.clear();


        if (buildingList.size() > 0) {
            rlyt_createBuilding.setVisibility(View.GONE);
            btn_new_building.setVisibility(View.VISIBLE);
            llyt_recyclerView.setVisibility(View.VISIBLE);
            //倒序
            Collections.reverse(buildingList);
            // A fresh adapter is built on every call rather than the old one being updated.
            BuildListAdapter mBuildListAdapter = new BuildListAdapter(this, buildingList);
            rlv_buiding_list.setAdapter(mBuildListAdapter);
            mBuildListAdapter.notifyDataSetChanged();

            for (int i = 0; i < buildingList.size(); i++) {
                String buildName = buildingList.get(i).getBuildName();
                buildingNameList.add(buildName);
            }


            // The adapter reads its listener only at click time, so setting it after setAdapter
            // still covers every row.
            mBuildListAdapter.setRecyclerViewOnItemClickListener(new BuildListAdapter.RecyclerViewOnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    //点击建筑跳转页面到楼层状态
                    Bundle bundle = new Bundle();
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    // position comes from the row tag set in BuildListAdapter, so it indexes the
                    // same reversed list the adapter shows.
                    bundle.putString("buildingId", buildingList.get(position).getBuildingID());
                    bundle.putString("buildingName", buildingList.get(position).getBuildName());
                    bundle.putInt("landFloors", buildingList.get(position).getGroundNumber());
                    bundle.putInt("undergroundFloors", buildingList.get(position).getUndergroundNumber());
                    bundle.putInt("unreadNum", buildingList.get(position).getUnreadNum());
                    // The floor screen gets the building's id, name, above- and below-ground floor
                    // counts and unread count, along with the client and group ids.
                    IntentUtils.showActivity(ProjectProgressBuildingListActivity.this, FloorStatusActivity.class, bundle);

                }
            });

        } else {
            btn_new_building.setVisibility(View.GONE);
            rlyt_createBuilding.setVisibility(View.VISIBLE);
            llyt_recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求权限
     *
     * @param clientID
     * @param groupID
     */
    private void initDialog(String messageInfo, final String clientID, final String groupID) {

        // Confirm sends the permission request; cancel closes this whole screen, not just the
        // dialog.
        new AddProgrammeDialog(ProjectProgressBuildingListActivity.this, "提示", messageInfo, "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                applyGroupPermission(clientID, groupID);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        }).show();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
        if (mBuildingListSubscription != null) {
            mBuildingListSubscription.unsubscribe();
        }
    }

    /**
     * 申请权限
     */
    private void applyGroupPermission(String clientID, String groupID) {
        int permissionType = 1;
        // Results move to the main thread before filter so the filter can show messages. A null
        // response or one with a non-zero status is dropped, and for a non-zero status the
        // server's info is shown. Only a passing response shows the submitted message, and a
        // thrown error shows the retry message.
        mGouLiaoApi.groupPermissionApply(clientID, groupID, permissionType)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        boolean isSuccess;
                        if (mBaseBean == null) {
                            isSuccess = false;
                        } else {
                            isSuccess = mBaseBean.getStatus() == 0;
                            if (!isSuccess) baseShowMessage(mBaseBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {
                        baseShowMessage("您的申请已提交，请等待管理员审核通过!");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 获取权限
     */
    private void checkGroupAdminInfo(String clientID, String groupID) {
        // Uses the same main-thread filter pattern as applyGroupPermission; a passing response
        // decides between opening the add-building screen and offering a permission request.
        mGouLiaoApi.groupAdminInfo(clientID, groupID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                        boolean isSuccess;
                        if (mGroupAdminInfoResultBean == null) {
                            isSuccess = false;
                        } else {
                            isSuccess = mGroupAdminInfoResultBean.getStatus() == 0;
                            if (!isSuccess)
                                baseShowMessage(mGroupAdminInfoResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<GroupAdminInfoResultBean>() {
                    @Override
                    public void call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                        // A progress value of 1 is the only one that allows adding; any other
                        // value leads to the request dialog.
                        int progress = mGroupAdminInfoResultBean.getResultObject().getPermission().getProgress();

                        //有工程进度权限则跳转到新建建筑, 否则提示申请权限
                        Bundle bundle = new Bundle();
                        bundle.putString("clientId", clientId);
                        bundle.putString("groupId", groupId);
                        // The add screen receives the names from the latest initData, which is an
                        // empty list if the group had no buildings or no list has loaded yet.
                        bundle.putStringArrayList("buildingNameList", buildingNameList);
                        if (progress == 1) {

                            IntentUtils.showActivity(ProjectProgressBuildingListActivity.this, ProjectProgressAddBuildingAty.class, bundle);
                        } else {
                            String messageInfo = "您没有工程进度权限，还不可以新建建筑，\r\n点击确定申请工程进度管理权限。";

                            initDialog(messageInfo, clientId, groupId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    /**
     * 加载建筑列表信息
     *
     * @param clientId
     * @param groupId
     */
    private void showBuildingList(String clientId, final String groupId) {
        // The loading dialog is shown before any network work and is dismissed in filter for a
        // non-null response, or in the error handler.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));


        // Cancelling the previous request means a resume and a broadcast arriving close together
        // can't both apply results; only the latest one reaches initData.
        if (mBuildingListSubscription != null) {
            mBuildingListSubscription.unsubscribe();
        }
        mBuildingListSubscription = mGouLiaoApi.buildingList(clientId, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BuildingListResultBean, Boolean>() {
                    @Override
                    public Boolean call(BuildingListResultBean buildingListResultBean) {
                        boolean isSuccess;
                        if (buildingListResultBean == null) {
                            isSuccess = false;
                        } else {
                            isSuccess = buildingListResultBean.getStatus() == 0;

                            mProgressDialog.dismiss();
                            if (!isSuccess) baseShowMessage(buildingListResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BuildingListResultBean>() {
                    @Override
                    public void call(BuildingListResultBean buildingListResultBean) {
                        // The result is cached under the group's key before display so the offline
                        // branch of onResume can show it later.
                        ACache.get(ProjectProgressBuildingListActivity.this).put("GB_" + groupId, buildingListResultBean);
                        initData(buildingListResultBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }
}
