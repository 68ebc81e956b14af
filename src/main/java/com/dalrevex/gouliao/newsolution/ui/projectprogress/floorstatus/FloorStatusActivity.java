/*
 * Shows one building's construction progress floor by floor and routes each tap to the progress,
 * publishing, remark or delete screens. The list is built by fetching every floor's progress from
 * GouLiaoApi and padding it into one row per floor from the lowest underground floor up to the top
 * floor. The result is cached per building and reused when there is no network. Almost every
 * action first asks the server whether the user holds the progress permission, and the applyType
 * passed to checkGroupAdminInfo picks what happens next. Adding progress on a floor whose lower
 * work is unfinished goes through a confirm dialog, then a re-check, then a server call that marks
 * the floor below finished, then navigation.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.floorstatus;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.FloorsProgressAllResultBean;
import com.dalrevex.gouliao.common.beans.FloorsProgressOneResultBean;
import com.dalrevex.gouliao.common.beans.GroupAdminInfoResultBean;
import com.dalrevex.gouliao.common.beans.ProgressCountResultBean;
import com.dalrevex.gouliao.common.beans.ProgressFinishResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.RemarkFloorActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Each server call uses the same pattern: results are observed on the main thread, and a filter
 * drops null or non-zero-status responses. It shows the server's info text for a non-zero status.
 * The success callback therefore only ever sees accepted responses.
 */
public class FloorStatusActivity extends BaseExtActivity implements View.OnClickListener, FloorStatusListAdapter.IActionOnclick {
    @BindView(R.id.btn_delete_building)
    Button btn_delete_building;
    @BindView(R.id.rlv_floor_status_list)
    RecyclerView rlv_floor_status_list;
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * Created in initComponent before the first load, because floorsWokesProgrammeAll shows it
     * unconditionally.
     */
    private ProgressDialog mProgressDialog;
    private FloorStatusListAdapter mFloorStatusListAdapter;

    /**
     * The ids and floor counts below are copied from the launch bundle and reused by every network
     * call and every outgoing bundle.
     */
    private String clientId;
    private String groupId;
    private boolean isAdmin;
    private String buildingName;
    private String buildingId;
    private int landFloors;
    private int undergroundFloors;
    /**
     * Built by initData with one row per floor from -undergroundFloors to landFloors. Rows run
     * from the top floor down, with the layer-0 foundation row moved to the end, so the last index
     * always holds the foundation row.
     */
    private ArrayList<FloorsProgressAllResultBean.ResultObject> allFloorsProgressList;
    private long completedTime;
    private int unreadNum;
    /**
     * Holds the text last shown in the delete-building prompt.
     */
    private String msg;
    /**
     * Kept so onDestroy can unregister the same instance that refreshReceiver registered.
     */
    private BroadcastReceiver mRefreshReceiver;
    private ArrayList<FloorsProgressAllResultBean.ResultObject> allLayerProgressList;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_floor_status_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshReceiver();
    }

    /**
     * Registers for the floor-status refresh action; on receipt, the whole building is reloaded
     * from the server, which rebuilds the adapter through initData.
     */
    private void refreshReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                if(action.equals("com.dalrevex.refresh.floor.status")){
                    floorsWokesProgrammeAll(clientId,groupId,buildingId);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.refresh.floor.status");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    /**
     * Floor counts default to 0 when absent. A building with no underground floors then starts its
     * list at layer 0.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingName = bundle.getString("buildingName");
        buildingId = bundle.getString("buildingId");
        landFloors = bundle.getInt("landFloors");
        undergroundFloors = bundle.getInt("undergroundFloors");
        completedTime = bundle.getLong("completedTime");
        unreadNum = bundle.getInt("unreadNum");
    }

    /**
     * Both buttons are handled in onClick below; list rows report through the IActionOnclick
     * callbacks instead.
     */
    @Override
    public void initListener() {
        super.initListener();
        btn_delete_building.setOnClickListener(this);
        findViewById(R.id.btn_works_programme).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_building://删除建筑
                Bundle mBundle = new Bundle();
                // applyType 3 means the delete flow only continues to progressCount if the
                // permission check says the user is a progress admin. The empty bundle and zero
                // layer are not read on that path.
                checkGroupAdminInfo(clientId, groupId, 3,0,mBundle,0);
                break;
            // Only the layer counts and ids are forwarded, under key names different from those
            // this screen reads, such as buildingID and groundNumber.
            case R.id.btn_works_programme://工程记录: the building's works programme, with its unread count
                Bundle programme = new Bundle();
                programme.putString("clientId", clientId);
                programme.putString("groupId", groupId);
                programme.putString("buildingID", buildingId);
                programme.putString("buildName", buildingName);
                programme.putInt("groundNumber", landFloors);
                programme.putInt("undergroundNumber", undergroundFloors);
                programme.putInt("unreadNum", unreadNum);
                IntentUtils.showActivity(this, WorksProgrammeAty.class, programme);
                break;
        }
    }

    /**
     * The Dagger injection must run first, because every later step, including the admin check
     * below, calls mGouLiaoApi.
     */
    @Override
    public void initComponent() {
        DaggerFloorStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();

        mProgressDialog = new ProgressDialog(this);

        //判断是否是管理员
        Bundle bundle = new Bundle();
        // applyType 0 only decides whether the delete button is visible. It runs asynchronously,
        // so the button's state before the reply comes from the layout.
        checkGroupAdminInfo(clientId, groupId, 0,0,bundle,0);

        //布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_floor_status_list.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_floor_status_list.setHasFixedSize(true);
        rlv_floor_status_list.setItemAnimator(new DefaultItemAnimator());

        // With no network, the last list saved under "PS_" plus buildingId is shown. If nothing
        // was cached, no adapter is set and the list stays empty.
        if (NetUtil.isHasNet(this)) {
            floorsWokesProgrammeAll(clientId, groupId, buildingId);
        } else {
            ToastUtils.showShort("网络错误");
            FloorsProgressAllResultBean floorsProgressAllResultBean = (FloorsProgressAllResultBean) ACache.get(this).getAsObject("PS_" + buildingId);
            if (floorsProgressAllResultBean != null) {
                initData(floorsProgressAllResultBean);
            }
        }
    }

    /**
     * Turns the server's sparse per-floor list into a complete one. Every floor gets a row, and
     * every row gets exactly four details for construction types 0 to 3 with progress 0 unless the
     * server sent a value. Detail index therefore equals construction type, which clickProgress
     * and checkGroupAdminInfo rely on when reading get(0) to get(3).
     */
    private void initData(FloorsProgressAllResultBean floorsProgressAllResultBean) {
        List<FloorsProgressAllResultBean.ResultObject> floorsProgressAllList = floorsProgressAllResultBean.getResultObject();

        //整理上下楼层、地基与主体
        int topLayerNum = landFloors;
        // Underground floors are negative layer numbers. For example, with landFloors 3 and
        // undergroundFloors 2 the loop covers -2 to 3, which is six rows including layer 0 for the
        // foundation.
        int bottomLayerNum = (undergroundFloors) * -1;

        allFloorsProgressList = new ArrayList<>();
        for(int i=bottomLayerNum;i<=topLayerNum;i++){
            FloorsProgressAllResultBean.ResultObject newResultObject = new FloorsProgressAllResultBean.ResultObject();
            newResultObject.setLayerNum(i);
            int unread = 0 ;
            newResultObject.setBackInfoUnread(unread);//未读
            // Unread counts and the like-or-post flag are taken from the server entry with the
            // same layer. If several entries match, the last one wins.
            for(FloorsProgressAllResultBean.ResultObject newfloorsProgressAllList:floorsProgressAllList){
                int layerNum = newfloorsProgressAllList.getLayerNum();
                if(layerNum == i){
                    newResultObject.setBackInfoUnread(newfloorsProgressAllList.getBackInfoUnread());
                    newResultObject.setNewProgressUnread(newfloorsProgressAllList.getNewProgressUnread());
                    newResultObject.setNewZanOrPost(newfloorsProgressAllList.getNewZanOrPost());
                }
            }
            List<FloorsProgressAllResultBean.ResultObject.Detail> nweDetailList = new ArrayList<>();
            for(int j=0;j<4;j++){
                FloorsProgressAllResultBean.ResultObject.Detail newDetail = new FloorsProgressAllResultBean.ResultObject.Detail();
                newDetail.setConstructionType(j);
                int progress = 0;
                newDetail.setProgress(progress);
                // The server list is scanned again for each of the four types. A type missing from
                // the server data keeps progress 0.
                for(FloorsProgressAllResultBean.ResultObject newfloorsProgressAllList:floorsProgressAllList){
                    int layerNum = newfloorsProgressAllList.getLayerNum();
                    if(layerNum == i){
                        List<FloorsProgressAllResultBean.ResultObject.Detail> detailList = newfloorsProgressAllList.getDetail();
                        for(FloorsProgressAllResultBean.ResultObject.Detail detailResult:detailList){
                            int constructionType =  detailResult.getConstructionType();
                            if(constructionType == j){
                                newDetail.setProgress(detailResult.getProgress());
                            }
                        }
                    }
                }
                nweDetailList.add(newDetail);
            }
            newResultObject.setDetail(nweDetailList);
            allFloorsProgressList.add(newResultObject);
        }
        // Reversing puts the highest floor first. In the example the order becomes 3, 2, 1, 0, -1,
        // -2.
        Collections.reverse(allFloorsProgressList);
        // Moves the layer-0 row to the end, giving 3, 2, 1, -1, -2, 0 in the example. This is why
        // callers read the foundation progress from the last index.
        for(int a =0;a<allFloorsProgressList.size();a++){
            int layerNum = allFloorsProgressList.get(a).getLayerNum();
            if(layerNum == 0){
                FloorsProgressAllResultBean.ResultObject numLayerBasis = allFloorsProgressList.remove(a);
                allFloorsProgressList.add(numLayerBasis);
            }
        }

        // The adapter receives its own copy of the building ids and floor counts for the screens
        // it opens.
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        bundle.putString("groupId", groupId);
        bundle.putString("buildingName", buildingName);
        bundle.putString("buildingId", buildingId);
        bundle.putInt("landFloors", landFloors);
        bundle.putInt("undergroundFloors", undergroundFloors);

        // A new adapter replaces the old one on every load, including reloads triggered by the
        // refresh broadcast.
        mFloorStatusListAdapter = new FloorStatusListAdapter(this, allFloorsProgressList, bundle);
        mFloorStatusListAdapter.setIAction(this);
        rlv_floor_status_list.setAdapter(mFloorStatusListAdapter);

        //自动移动到所需位置
        rlv_floor_status_list.scrollToPosition(landFloors+undergroundFloors);
        mFloorStatusListAdapter.notifyDataSetChanged();
    }

    /**
     * The tapped row is passed through the bundle so the applyType 1 branch can build the bottom
     * action sheet once the permission reply arrives.
     */
    @Override
    public void clickLayer(FloorsProgressAllResultBean.ResultObject resultObject,FloorStatusListAdapter.FloorStatusListHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultObject", resultObject);
        checkGroupAdminInfo(clientId, groupId, 1,0,bundle,0);
    }

    /**
     * Opens the progress view for a floor directly when nothing below it blocks it. Otherwise the
     * server is asked whether the floor below is finished, with jumpType 0 so the eventual target
     * is FloorStatusAty.
     */
    @Override
    public void clickProgress(FloorsProgressAllResultBean.ResultObject resultObject,FloorStatusListAdapter.FloorStatusListHolder holder) {
        int layerNum =  resultObject.getLayerNum();
        // Detail indices 0 to 3 are construction types 0 to 3, as guaranteed by initData.
        int basisProgress = resultObject.getDetail().get(0).getProgress();
        int subjectProgress = resultObject.getDetail().get(1).getProgress();
        int twiceProgress  = resultObject.getDetail().get(2).getProgress();
        int decorateProgress = resultObject.getDetail().get(3).getProgress();


        Bundle mBundle = new Bundle();
        mBundle.putString("clientId", clientId);
        mBundle.putString("groupId", groupId);
        mBundle.putString("buildingId", buildingId);
        mBundle.putInt("layerNum", layerNum);
        mBundle.putInt("basisProgress", basisProgress);
        mBundle.putInt("subjectProgress", subjectProgress);
        mBundle.putInt("twiceProgress", twiceProgress);
        mBundle.putInt("decorateProgress", decorateProgress);
        mBundle.putInt("landFloors", landFloors);
        mBundle.putInt("undergroundFloors", undergroundFloors);
        // Layer 0 is the foundation and never needs a check.
        if(layerNum == 0){
            IntentUtils.showActivity(this, FloorStatusAty.class, mBundle);
        }else if(undergroundFloors >0){
            if(layerNum == -undergroundFloors){
                int progress = allFloorsProgressList.get(allFloorsProgressList.size()-1).getDetail().get(0).getProgress();
                if(progress == 100){
                    IntentUtils.showActivity(this, FloorStatusAty.class, mBundle);
                }else{
                    selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, mBundle,0);
                }
            }else{
                selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, mBundle,0);
            }
        }else if(layerNum==1){
            int progress = allFloorsProgressList.get(allFloorsProgressList.size()-1).getDetail().get(0).getProgress();
            if(progress == 100){
                IntentUtils.showActivity(this, FloorStatusAty.class, mBundle);
            }else{
                selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, mBundle,0);
            }
        }else{
            selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum, mBundle,0);
        }


    }

    /**
     * Unregisters the receiver so no reload runs against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }

    /*获取时间轴子对象的内容,判断是否可以删除建筑*/
    private void progressCount(String clientId, String groupId, String buildingId) {
        // Asks the server how many progress entries the building has and shows a prompt. Above 10
        // entries the prompt only informs and offers Cancel, with the OK button and its divider
        // hidden. Otherwise, OK calls deleteProgress.
        mGouLiaoApi.obtainProgressCount(clientId, groupId, buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressCountResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressCountResultBean mProgressCountResultBean) {
                        Boolean b;
                        if (mProgressCountResultBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = (mProgressCountResultBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseShowMessage(mProgressCountResultBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        return b;
                    }
                }).subscribe(new Action1<ProgressCountResultBean>() {
            @Override
            public void call(ProgressCountResultBean mProgressCountResultBean) {
                int count = mProgressCountResultBean.getResultObject().getCount();
                final InputDialog inputDialog = new InputDialog(FloorStatusActivity.this, R.layout.dialog_has_prompt);
                inputDialog.show();

                LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
                TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
                TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
                View view_line = inputDialog.findViewById(R.id.view_line);
                TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);

                llytPrompt.setVisibility(View.VISIBLE);

                // Exactly 10 entries still allows deletion; only counts of 11 or more block it.
                if (count > 10) {
                    msg = "您更新的进度超过10条，不能再删除。";

                    tvPromptContext.setText(msg);
                    tvOk.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();
                        }
                    });
                } else {//弹出删除建筑框
                    msg = "确定删除该建筑包括更新的全部内容，\n请谨慎操作，删除后无法恢复？";

                    tvPromptContext.setText(msg);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();
                            deleteProgress(clientId, groupId, buildingId);
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwablse) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /*删除时间轴*/
    private void deleteProgress(String clientId, String groupId, String buildingId) {
        // On success, the screen closes through ActivityStack, because the building it showed has
        // been deleted.
        mGouLiaoApi.deleteProgress(clientId, groupId, buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        Boolean b;
                        if (mBaseBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = (mBaseBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseShowMessage(mBaseBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        return b;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean mBaseBean) {
                ToastUtils.showShort("删除成功");
                ActivityStack.getInstance().finishActivity();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwablse) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /*获取某栋建筑时间轴列表*/
    private void floorsWokesProgrammeAll(String clientId, String groupId, String buildingId) {
        // Full reload of the building. The progress dialog is dismissed on all three outcomes: a
        // rejected response in the filter, success, and a network error.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mGouLiaoApi.floorsProgressAll(clientId,groupId,buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressAllResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressAllResultBean floorsProgressAllResultBean) {
                        Boolean b;
                        if(floorsProgressAllResultBean  == null){
                            b = false;
                        }else {
                            boolean isSuccess = (floorsProgressAllResultBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseShowMessage(floorsProgressAllResultBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        // A rejected response never reaches the subscriber, so the dialog has to
                        // be closed here.
                        if (!b) {
                            mProgressDialog.dismiss();
                        }
                        return b;
                    }
                }).subscribe(new Action1<FloorsProgressAllResultBean>() {
            @Override
            public void call(FloorsProgressAllResultBean floorsProgressAllResultBean) {
                mProgressDialog.dismiss();
                initData(floorsProgressAllResultBean);

                // Caching runs after initData, so the offline path in initComponent sees the most
                // recently displayed data.
                ACache.get(FloorStatusActivity.this).put("PS_"+buildingId,floorsProgressAllResultBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwablse) {
                mProgressDialog.dismiss();
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * 判断是否是管理员
     * @param clientID
     * @param groupID
     * @param applyType 默认0 点击楼层是1 添加进度2 删除建筑3
     * @param layerNum 层数
     * @param bundle
     * @param jumpType 默认0 添加进度1
     */
    private void checkGroupAdminInfo(String clientID, String groupID, final int applyType,final int layerNum, final Bundle bundle, final int jumpType) {
        // A value of 1 from getPermission().getProgress() is treated as a progress admin.
        // applyType picks the follow-up. Type 0 toggles the delete button, and type 1 opens the
        // floor action sheet. Type 2 adds progress through layerProgressFinish and type 3 deletes
        // through progressCount; both show the apply-for-permission dialog for non-admins.
        // layerNum and jumpType are only used by type 2. The permission is fetched afresh on every
        // call and not stored.
        mGouLiaoApi.groupAdminInfo(clientID, groupID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                        Boolean b;
                        if (mGroupAdminInfoResultBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = (mGroupAdminInfoResultBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseShowMessage(mGroupAdminInfoResultBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        return b;
                    }
                }).subscribe(new Action1<GroupAdminInfoResultBean>() {
            @Override
            public void call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                int progress = mGroupAdminInfoResultBean.getResultObject().getPermission().getProgress();//查看是否管理员
                if(applyType == 0){
                    btn_delete_building.setVisibility(progress == 1 ? View.VISIBLE : View.GONE);
                }else if(applyType ==1){
                    // The row comes from the bundle built in clickLayer, so applyType 1 requires
                    // that bundle to carry "resultObject".
                    final FloorsProgressAllResultBean.ResultObject resultObject = (FloorsProgressAllResultBean.ResultObject) bundle.getSerializable("resultObject");
                    final int layerNum1 =  resultObject.getLayerNum();
                    final int basisProgress = resultObject.getDetail().get(0).getProgress();
                    final int subjectProgress = resultObject.getDetail().get(1).getProgress();
                    final int twiceProgress  = resultObject.getDetail().get(2).getProgress();
                    final int decorateProgress = resultObject.getDetail().get(3).getProgress();

                    int  backInfoUnread = resultObject.getBackInfoUnread();

                    final InputDialog inputDialog = new InputDialog(FloorStatusActivity.this, R.layout.dialog_item_onclick);
                    inputDialog.show();
                    LinearLayout llyt_layer = (LinearLayout) inputDialog.findViewById(R.id.llyt_layer);
                    TextView tv_update_floor = (TextView) inputDialog.findViewById(R.id.tv_update_floor);
                    RelativeLayout rlyt_remark = (RelativeLayout) inputDialog.findViewById(R.id.rlyt_remark);
                    ImageView iv_remark_red = (ImageView) inputDialog.findViewById(R.id.iv_remark_red);
                    TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);

                    // The red dot on the remark entry shows only when the floor has unread
                    // feedback.
                    if(backInfoUnread == 0){
                        iv_remark_red.setVisibility(View.GONE);
                    }else {
                        iv_remark_red.setVisibility(View.VISIBLE);
                    }
                    Window dialogWindow = inputDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                    // Only admins see the update entry. Layer 0 is labelled as the foundation, and
                    // any other floor by its layer number.
                    if (progress == 1) {//是管理员
                        llyt_layer.setVisibility(View.VISIBLE);
                        if (layerNum1 == 0) {
                            tv_update_floor.setText("更新基础进度");
                        } else {
                            tv_update_floor.setText("更新" + layerNum1 + "层进度");
                        }
                        tv_update_floor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputDialog.dismiss();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("clientId", clientId);
                                mBundle.putString("groupId", groupId);
                                mBundle.putString("buildingId", buildingId);
                                mBundle.putInt("layerNum", layerNum1);
                                mBundle.putInt("basisProgress", basisProgress);
                                mBundle.putInt("subjectProgress", subjectProgress);
                                mBundle.putInt("twiceProgress", twiceProgress);
                                mBundle.putInt("decorateProgress", decorateProgress);
                                // Same routing as clickProgress, but with jumpType 1 so that every
                                // path ends in ProgressPublishActivity. Inside this listener,
                                // progress is the foundation percentage and not the permission
                                // flag.
                                if(layerNum1 == 0){
                                    IntentUtils.showActivity(FloorStatusActivity.this, ProgressPublishActivity.class, mBundle);
                                }else if(undergroundFloors >0){
                                    if(layerNum1 == -undergroundFloors){
                                        int progress = allFloorsProgressList.get(allFloorsProgressList.size()-1).getDetail().get(0).getProgress();
                                        if(progress == 100){
                                            IntentUtils.showActivity(FloorStatusActivity.this, ProgressPublishActivity.class, mBundle);
                                        }else{
                                            selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum1, mBundle,1);
                                        }
                                    }else{
                                        selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum1, mBundle,1);
                                    }

                                }else if(layerNum1==1){
                                    int progress = allFloorsProgressList.get(allFloorsProgressList.size()-1).getDetail().get(0).getProgress();
                                    if(progress == 100){
                                        IntentUtils.showActivity(FloorStatusActivity.this, ProgressPublishActivity.class, mBundle);
                                    }else{
                                        selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum1, mBundle,1);
                                    }

                                }else{
                                    selectorFloorsProgressOne(clientId, buildingId, groupId, layerNum1, mBundle,1);
                                }

                            }
                        });
                    } else {
                        llyt_layer.setVisibility(View.GONE);
                    }
                    // The remark entry is available to every user, admin or not, and passes the
                    // layer under the key "layer".
                    rlyt_remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();

                            Bundle mBundle = new Bundle();
                            mBundle.putString("clientId", clientId);
                            mBundle.putString("groupId", groupId);
                            mBundle.putString("buildingId", buildingId);
                            mBundle.putInt("layer", layerNum1);
                            IntentUtils.showActivity(FloorStatusActivity.this, RemarkFloorActivity.class, mBundle);
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();
                        }
                    });
                }else if(applyType == 2){//添加进度
                    // Reached from initDialog after the user confirms; the permission is checked
                    // again before any floor is marked finished.
                    if(progress == 1){
                        layerProgressFinish(clientId,groupId,buildingId,layerNum,bundle,jumpType);
                    }else {
                        String msg = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
                        initPermissionDialog(msg);
                    }
                }else if(applyType == 3){
                    if(progress == 1){
                        progressCount(clientId,groupId,buildingId);
                    }else{
                        String msg = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
                        initPermissionDialog(msg);
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwablse) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /*获取某栋建筑某层进度更新情况，楼层是否可以添加*/
    private void selectorFloorsProgressOne(String clientId, String buildingID, String groupId, final int layer, final Bundle mBundle, final int jumpType) {
        // Asks the server about the floor below the given layer. A lastIsFinish of 0 means it is
        // unfinished, so the user is asked to confirm forcing it complete. Otherwise the target
        // screen is opened: FloorStatusAty for jumpType 0 and ProgressPublishActivity for jumpType
        // 1.
        mGouLiaoApi.floorsProgressOne(clientId, buildingID, groupId, layer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FloorsProgressOneResultBean, Boolean>() {
                    @Override
                    public Boolean call(FloorsProgressOneResultBean floorsProgressOneResultBean) {
                        Boolean b;
                        if (floorsProgressOneResultBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = (floorsProgressOneResultBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseShowMessage(floorsProgressOneResultBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        return b;
                    }
                }).subscribe(new Action1<FloorsProgressOneResultBean>() {
            @Override
            public void call(FloorsProgressOneResultBean floorsProgressOneResultBean) {
                FloorsProgressOneResultBean.ResultObject resultObject =  floorsProgressOneResultBean.getResultObject();
                int lastIsFinish = resultObject.getLastIsFinish();
                if(lastIsFinish ==0){
                    initDialog(layer,mBundle,jumpType);
                }else {
                    if(jumpType == 0){//点击开始
                        IntentUtils.showActivity(FloorStatusActivity.this, FloorStatusAty.class, mBundle);
                    }else{
                        IntentUtils.showActivity(FloorStatusActivity.this, ProgressPublishActivity.class, mBundle);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Picks the prompt. For the lowest floor, which is -undergroundFloors, or 1 when there are no
     * underground floors, it warns that the foundation will be set to 100%. For any other floor it
     * warns that the main structure below it will. Confirming re-runs the permission check as
     * applyType 2, carrying layerNum, the bundle and jumpType through to layerProgressFinish.
     */
    private void initDialog(final int layerNum, final Bundle mBundle, final int jumpType) {
        String text;
        if(undergroundFloors >0){
            if(layerNum == -undergroundFloors){
                text = "基础工程未完工，\n如果要新建"+layerNum+"层进度，\n必须默认基础工程进度100%？";
            }else {
                text = layerNum+"层以下主体未完工，\n如果要新建"+layerNum+"层进度，\n必须默认"+layerNum+"层以下主体进度100%？";
            }
        }else{
            if(layerNum == 1){
                text = "基础工程未完工，\n如果要新建"+layerNum+"层进度，\n必须默认基础工程进度100%？";
            }else {
                text = layerNum+"层以下主体未完工，\n如果要新建"+layerNum+"层进度，\n必须默认"+layerNum+"层以下主体进度100%？";
            }
        }


        final AddProgrammeDialog addProgrammeDialog = new AddProgrammeDialog(FloorStatusActivity.this, "提示",  text,"取消", "确认", new AddProgrammeDialog.Listener() {

            @Override
            public void onRightClick() {
                // The ids come from the bundle that clickProgress or the action sheet filled, so
                // it must carry clientId and groupId.
                String clientId = mBundle.getString("clientId");
                String groupId = mBundle.getString("groupId");
                mBundle.getString("buildingId");

                checkGroupAdminInfo(clientId, groupId, 2,layerNum,mBundle,jumpType);
            }

            @Override
            public void onLeftClick() {

            }
        });
        addProgrammeDialog.show();
    }

    /**
     * Confirming sends the permission application; cancelling does nothing.
     */
    private void initPermissionDialog(String msg) {
        final AddProgrammeDialog addProgrammeDialog = new AddProgrammeDialog(FloorStatusActivity.this, "提示", msg, "取消", "确定", new AddProgrammeDialog.Listener() {

            @Override
            public void onRightClick() {
                applyGroupPermission(clientId,groupId);
            }

            @Override
            public void onLeftClick() {

            }
        });
        addProgrammeDialog.show();
    }



    //根据楼层更新施工进度
    private void layerProgressFinish(String clientId, String groupId, final String buildingId, int layerNum, final Bundle bundle , final int jumpType) {
        // Marks the floor below layerNum as finished, then opens the target screen. For example,
        // layer 5 sends 4 and layer -1 sends -2, while layer 1 sends -1.
        int oldLayer;
        if (layerNum == 1) {
            oldLayer = layerNum * -1;//首层时取-1层
        } else {
            oldLayer = layerNum - 1;
        }
        mGouLiaoApi.progressFinish(clientId, groupId, buildingId, oldLayer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean progressFinishResultBean) {
                        boolean isSuccess = false;
                        // Unlike the other filters, a response is accepted when the status is 0 or
                        // when the info text equals "Success". Nothing is shown when it is
                        // rejected.
                        if (progressFinishResultBean.getStatus() == 0) {
                            isSuccess = true;
                        } else if ("Success".equals(progressFinishResultBean.getInfo())) {
                            isSuccess = true;
                        } else {
                            isSuccess = false;
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<ProgressFinishResultBean>() {
            @Override
            public void call(ProgressFinishResultBean progressFinishResultBean) {
                if(jumpType == 0){//点击开始
                    IntentUtils.showActivity(FloorStatusActivity.this, FloorStatusAty.class, bundle);
                }else{
                    IntentUtils.showActivity(FloorStatusActivity.this, ProgressPublishActivity.class, bundle);
                }

                // Sends the same action string that refreshReceiver filters on, so the list can
                // reload with the new progress.
                LocalBroadcastManager.getInstance(FloorStatusActivity.this).sendBroadcast(new Intent("com.dalrevex.refresh.floor.status"));
                mFloorStatusListAdapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * On success the user is told to wait for approval and the screen closes through
     * ActivityStack.
     */
    private void applyGroupPermission(String clientID, String groupID) {
        int permissionType = 1;//进度
        mGouLiaoApi.groupPermissionApply(clientID, groupID, permissionType)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        Boolean b;
                        if (mBaseBean == null) {
                            b = false;
                        } else {
                            boolean isSuccess = (mBaseBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseShowMessage(mBaseBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        return b;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean mBaseBean) {
                baseShowMessage("申请成功，请等待管理员通过!");
                ActivityStack.getInstance().finishActivity();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwablse) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }
}
