/*
 * Shows the progress records of one floor of a building, or of its foundation when the layer
 * number is 0, each with photos, likes and comments. On start the screen fetches the layer's
 * records from the API, caching the response, or falls back to the cached copy when offline.
 * initData splits the records by construction type into lists that the tab RadioGroup swaps into
 * the adapter. Likes and comments are sent to the server and also echoed at once into the item's
 * lists and views. A shared comment box is scrolled into view above the keyboard by a global
 * layout listener, using the position and height recorded when the box opens. An admin-permission
 * request decides whether the user may publish progress or must apply for the role.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.CommentResultBean;
import com.dalrevex.gouliao.common.beans.GroupAdminInfoResultBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.common.beans.ZanResultBean;
import com.dalrevex.gouliao.common.ui.widget.NineImageView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish.ProgressPublishActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor.RemarkFloorActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.BaseRecordingRecyclerAdapter;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.LookSummaryOrderAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.OnActonListener;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.PraiseListView;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectSearchAty;
import com.dalrevex.gouliao.newsolution.widget.ActionItem;
import com.dalrevex.gouliao.newsolution.widget.SnsPopupWindow;
import com.dalrevex.gouliao.newsolution.widget.TimeFixedProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Its setup hooks depend on one another: initComponent and the network calls read the ids and
 * layerNum that initBundle stores, and initData needs the adapter created in initComponent.
 */
public class FloorStatusAty extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.rlyt_Activity)
    RelativeLayout rlytActivity;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ibtn_progress)
    ImageButton ibtn_progress;
    @BindView(R.id.rlyt_tab)
    RelativeLayout rlytTab;
    @BindView(R.id.rb_floor_programme)
    RadioGroup floorProgramme;
    @BindView(R.id.rb_floor_all)
    RadioButton floorAll;
    @BindView(R.id.rb_floor_subject)
    RadioButton floorSubject;
    @BindView(R.id.rb_floor_twice)
    RadioButton floorTwice;
    @BindView(R.id.rb_floor_decorate)
    RadioButton floorDecorate;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    @BindView(R.id.rlyt_ft_search)
    RelativeLayout rlytFtSearch;
    @BindView(R.id.floor_recyclerview)
    RecyclerView floorRecyclerView;
    @BindView(R.id.btn_add_project)
    Button btn_add_project;
    @BindView(R.id.llyt_data_empty)
    LinearLayout llyt_data_empty;
    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.btnSend)
    Button btnSend;

    /**
     * Set by the Dagger injection at the start of initComponent. Every API call in this class goes
     * through it, so none may run before injection.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;
    private String clientId;
    private String groupId;
    private String buildingId;
    /**
     * 0 selects the foundation view, which hides the tabs and lists basisList. Any other value is
     * shown in the title as "N层进度" and enables the type tabs.
     */
    private int layerNum;
    private FloorStatusAdapter floorStatusAdapter;
    private ProgressDialog mProgressDialog;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the item whose comment box is open. The global layout listener scrolls
     * to this position when the keyboard appears.
     */
    private int mPosition;
    /**
     * Height in pixels of that item's view, taken when the box opens. It is subtracted so that the
     * whole item sits above the input box.
     */
    private int mItemProductHeight;
    private String buildingName;
    /**
     * These four progress values come in through the bundle and are only passed on unchanged to
     * ProgressPublishActivity.
     */
    private int basisProgress;
    private int subjectProgress;
    private int twiceProgress;
    private int decorateProgress;
    /**
     * Raw record list from the last response. The tab listener shows the empty view whenever this
     * is null or empty, whatever the per-type lists hold.
     */
    private List<WorksProgrammeListResultBean.ResultObject> searchLayerList;
    /**
     * The five lists below are rebuilt by initData only when the response holds records. Type 0
     * goes to basisList, and every other type goes to allList. Types 1, 2 and 3 are also copied
     * into subjectList, twiceList and decorateList, so a type above 3 appears only under the "all"
     * tab.
     */
    private List<WorksProgrammeListResultBean.ResultObject> allList;
    private List<WorksProgrammeListResultBean.ResultObject> subjectList;
    private List<WorksProgrammeListResultBean.ResultObject> twiceList;
    private List<WorksProgrammeListResultBean.ResultObject> decorateList;
    private PopupWindow popupWindow;
    private List<WorksProgrammeListResultBean.ResultObject> basisList;
    /**
     * Progress permission from the latest admin-info response. The code treats 1 as being a
     * progress admin.
     */
    private int progressAdmin;
    private String clientName;
    /**
     * Top-right menu, created anew on each initPopWindow call. Its click handlers dismiss it
     * before opening another screen.
     */
    private PopupWindow pWindow;
    /**
     * Static reference to the most recent instance, set in initComponent.
     */
    public static FloorStatusAty activityInstance;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_floor_status);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The current user's name is stored as the sender name on likes and comments, both in the
        // requests and in the local echoes.
        clientName = getUser_2().getUserName();
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        layerNum = bundle.getInt("layerNum");
        basisProgress = bundle.getInt("basisProgress");
        subjectProgress = bundle.getInt("subjectProgress");
        twiceProgress = bundle.getInt("twiceProgress");
        decorateProgress = bundle.getInt("decorateProgress");

        // The flag is written under a key that contains the group id, for example
        // "Progress_isClear_g1" for group "g1". Every visit to this screen sets it to true.
        Remember. putBoolean("Progress_isClear_" + groupId, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The four tab buttons reach onClick only through its default branch. Switching the list
        // shown is done by the check-change listener set in initComponent.
        floorAll.setOnClickListener(this);
        floorSubject.setOnClickListener(this);
        floorTwice.setOnClickListener(this);
        floorDecorate.setOnClickListener(this);
        ibtn_progress.setOnClickListener(this);
        rlytFtSearch.setOnClickListener(this);
        btn_add_project.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_progress:
                // showType 1 makes the admin-info callback open the top-right menu, in which the
                // update entry appears only for admins.
                checkGroupAdminInfo(clientId, groupId, 1);
                break;
            case R.id.rlyt_ft_search:
                Bundle mBundle = new Bundle();
                mBundle.putString("clientId", clientId);
                mBundle.putString("groupId", groupId);
                // The search screen receives the building id under the key "buildingID", not
                // "buildingId".
                mBundle.putString("buildingID", buildingId);
                IntentUtils.showActivity(this, ProjectSearchAty.class, mBundle);
                break;
            case R.id.btn_add_project:
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingId);
                bundle.putInt("layerNum", layerNum);
                // showType 0 opens the publish screen for admins and the apply-for-admin dialog
                // for everyone else.
                checkGroupAdminInfo(clientId, groupId, 0);
                break;

            default:
                break;
        }
    }


    @Override
    public void initComponent() {
        // The injection has to run first, because the fetch below calls mGouLiaoApi.
        DaggerFloorStatusComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();

        activityInstance = this;
        //发送广播通知楼层进度刷新列表
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.floor.status"));
        // Sets up the header before any data arrives. initData repeats the same tab choice once
        // records are loaded.
        if (layerNum == 0) {
            title.setText("基础进度");
            rlytTab.setVisibility(View.GONE);
        } else {
            title.setText(layerNum + "层进度");
            rlytTab.setVisibility(View.VISIBLE);
            // The check-change listener is attached only below, so checking "all" here does not
            // swap lists. Because the button is then already checked, initData's later setChecked
            // fires no callback either.
            floorAll.setChecked(true);
        }
        mProgressDialog = new ProgressDialog(this);

        // 添加RadioButton状态改变监听事件
        floorProgramme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_floor_all:
                        if (searchLayerList != null && searchLayerList.size() > 0) {
                            if (allList != null && allList.size() > 0) {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(allList);
                            }else{
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            }
                        }else{
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_floor_subject:
                        if (searchLayerList != null && searchLayerList.size() > 0) {
                            if (subjectList != null && subjectList.size() > 0) {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(subjectList);
                            }else{
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            }
                        }else{
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_floor_twice:
                        if (searchLayerList != null && searchLayerList.size() > 0) {
                            if (twiceList!=null&&twiceList.size()>0) {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(twiceList);
                            }else{
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            }
                        }else{
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_floor_decorate:
                        if (searchLayerList!= null && searchLayerList.size()>0) {
                            if (decorateList!=null&&decorateList.size()>0) {
                                floorRecyclerView.setVisibility(View.VISIBLE);
                                llyt_data_empty.setVisibility(View.GONE);
                                floorStatusAdapter.clear(false);
                                floorStatusAdapter.addAll(decorateList);
                            }else{
                                floorRecyclerView.setVisibility(View.GONE);
                                llyt_data_empty.setVisibility(View.VISIBLE);
                            }
                        }else{
                            floorRecyclerView.setVisibility(View.GONE);
                            llyt_data_empty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        floorRecyclerView.setHasFixedSize(true);
        // A portrait configuration gives a vertical list, and any other orientation gives a
        // horizontal one.
        int orientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
        linearLayoutManager = new LinearLayoutManager(getBaseContext(), orientation, false);
        floorRecyclerView.setLayoutManager(linearLayoutManager);
        floorStatusAdapter = new FloorStatusAdapter(this);
        floorStatusAdapter.setOnActonListener(new MyOnActonListener());
        floorRecyclerView.setAdapter(floorStatusAdapter);

        floorStatusAdapter.notifyDataSetChanged();
        // Online, the layer is fetched and the response is cached. Offline, the last cached
        // response is loaded under the key "FS_<buildingId>_<layerNum>", for example "FS_b7_3" for
        // building b7, floor 3. With no cache entry the list stays empty and the views keep their
        // layout defaults.
        if(NetUtil.isHasNet(this)){
            searchWokesProgrammeLayer(clientId, groupId,buildingId,layerNum);
        }else {
            ToastUtils.showShort("网络错误");
            WorksProgrammeListResultBean worksProgrammeListResultBean = (WorksProgrammeListResultBean) ACache.get(this).getAsObject("FS_"+buildingId+"_"+layerNum);
            if (worksProgrammeListResultBean != null) {
                initData(worksProgrammeListResultBean);
            }
        }
        // Returns true only when this touch closed the comment box, so that touch is consumed and
        // does not also scroll the list or click an item. Otherwise the touch is passed on to the
        // RecyclerView.
        floorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏PopWindow
                dismissPopwindow();

                boolean isHide = false;
                if (rlytEditBox.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                    isHide = true;
                }
                return isHide;
            }
        });
    }

    /**
     * Maps a Configuration orientation to a LinearLayoutManager orientation.
     */
    private int getLayoutManagerOrientation(int activityOrientation) {
        int orientation;
        if (Configuration.ORIENTATION_PORTRAIT == activityOrientation) {
            orientation = LinearLayoutManager.VERTICAL;
        } else {
            orientation = LinearLayoutManager.HORIZONTAL;
        }
        return orientation;
    }
    /**
     * 显示或隐藏评论输入框及软键盘
     */
    public void updateEditTextBodyVisible(int visibility) {
        if (View.VISIBLE == visibility) {
            rlytEditBox.setVisibility(visibility);
            //设置评论输入框获取焦点
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            //打开软键盘
            CommonUtils.showSoftInput(editInput.getContext(), editInput);
        } else if (View.GONE == visibility) {
            //隐藏评论布局
            rlytEditBox.setVisibility(visibility);
            //隐藏软键盘
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
        }
    }

    /**
     * Watches every layout pass of the root layout to detect the soft keyboard from the visible
     * window height. When the keyboard appears, it scrolls the recorded item just above the
     * comment box; when it hides, it closes the box. Each call adds another listener, and initData
     * calls this on every non-empty load.
     */
    private void setViewTreeObserver() {
        ViewTreeObserver swipeRefreshLayoutVTO = rlytActivity.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int tabHeight;
            private int currentKeyboardH;
            private int searchHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                rlytActivity.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenH = rlytActivity.getRootView().getHeight();

                //此处就是用来获取键盘的高度的
                int keyboardH = screenH - (r.bottom - r.top);

                // Global layout fires on many unrelated layout passes. Comparing with the last
                // keyboard height means the code reacts only to keyboard changes, and its own
                // scroll does not trigger it again.
                if (keyboardH == currentKeyboardH) {//当键盘高度没有变化时，不进行高度更新。防止重复布局
                    return;
                }
                currentKeyboardH = keyboardH;

                int editTextBodyHeight = rlytEditBox.getHeight();
                int mTitleHeight = rlytHeader.getHeight();
                // A hidden tab bar takes no space, so its height counts as 0. That is the case on
                // the foundation screen.
                if (rlytTab.getVisibility() == View.VISIBLE) {
                    tabHeight = rlytTab.getHeight();
                } else {
                    tabHeight = 0;
                }
                searchHeight = llytSearch.getHeight();

                // Anything under 150 px is taken as no keyboard. This threshold absorbs the bar
                // height left in keyboardH, and the comment box is closed along with the keyboard.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }

                //对RecyclerView进行滚动操作
                if (linearLayoutManager != null) {
                    // The pixels taken above and below the list are summed. For example, keyboard
                    // 820, edit box 120, header 150, tabs 100 and search 90 give 1280. With
                    // screenH 1920 and an item height of 400, the offset is 1920 - 1280 - 400 =
                    // 240, so the item's top is placed 240 px down.
                    int scrollValue = keyboardH + editTextBodyHeight + mTitleHeight + tabHeight + searchHeight;
                    int offset = screenH - scrollValue - mItemProductHeight;
                    linearLayoutManager.scrollToPositionWithOffset(mPosition, offset);
                }
            }
        });
    }

    /**
     * Splits the records by construction type and fills the adapter for the current layer mode. A
     * non-empty result replaces all five lists. An empty result leaves them as they were, and
     * shows the empty view only when a tab is checked.
     */
    private void initData(WorksProgrammeListResultBean worksProgrammeListResultBean) {
        searchLayerList = worksProgrammeListResultBean.getResultObject();
        if (searchLayerList != null && searchLayerList.size() > 0) {
            basisList = new ArrayList<>();
            allList = new ArrayList<>();
            subjectList = new ArrayList<>();
            twiceList = new ArrayList<>();
            decorateList = new ArrayList<>();
            for (int i = 0; i < searchLayerList.size(); i++) {
                int constructionType = searchLayerList.get(i).getConstructionType();
                // Type 0 goes only to the foundation list. Every other type goes to allList and
                // may also go to one of the three per-type lists.
                if (constructionType == 0) {
                    WorksProgrammeListResultBean.ResultObject basisResultObject = searchLayerList.get(i);
                    basisList.add(basisResultObject);
                } else {
                    WorksProgrammeListResultBean.ResultObject allResultObject = searchLayerList.get(i);
                    allList.add(allResultObject);
                    if (constructionType == 1) {
                        WorksProgrammeListResultBean.ResultObject subjectResultObject = searchLayerList.get(i);
                        subjectList.add(subjectResultObject);
                    } else if (constructionType == 2) {
                        WorksProgrammeListResultBean.ResultObject twiceResultObject = searchLayerList.get(i);
                        twiceList.add(twiceResultObject);
                    } else if (constructionType == 3) {
                        WorksProgrammeListResultBean.ResultObject decorateResultObject = searchLayerList.get(i);
                        decorateList.add(decorateResultObject);
                    }
                }
            }
            // On the foundation screen only basisList is shown, and the tab bar stays hidden even
            // if floor-type records came back.
            if (layerNum == 0) {
                rlytTab.setVisibility(View.GONE);
                if(basisList!=null && basisList.size()>0){
                    floorRecyclerView.setVisibility(View.VISIBLE);
                    llyt_data_empty.setVisibility(View.GONE);
                    floorStatusAdapter.clear(false);
                    floorStatusAdapter.addAll(basisList);
                }else{
                    llyt_data_empty.setVisibility(View.VISIBLE);
                    floorRecyclerView.setVisibility(View.GONE);
                }
                // Needed here because the keyboard-driven scroll works through linearLayoutManager
                // positions, which only mean something once the list is filled.
                setViewTreeObserver();
            } else {
                rlytTab.setVisibility(View.VISIBLE);
                // If "all" was not already checked, this fires the tab listener, which already
                // loads allList. If it was already checked, there is no callback, so the explicit
                // fill below is still required.
                floorAll.setChecked(true);
                if (allList != null && allList.size() > 0) {
                    floorRecyclerView.setVisibility(View.VISIBLE);
                    llyt_data_empty.setVisibility(View.GONE);
                    floorStatusAdapter.clear(false);
                    floorStatusAdapter.addAll(allList);
                }else{
                    llyt_data_empty.setVisibility(View.VISIBLE);
                    floorRecyclerView.setVisibility(View.GONE);
                }
                setViewTreeObserver();

            }
        } else if (floorAll.isChecked() || floorSubject.isChecked() || floorTwice.isChecked() || floorDecorate.isChecked()) {
            llyt_data_empty.setVisibility(View.VISIBLE);
            floorRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a record with its avatar, type label, progress bar, summary, thumbnail grid, time,
     * likes and comments. It also wires up a per-item like/comment popup. getItem, clear and
     * addAll come from BaseRecordingRecyclerAdapter. The views are looked up again on every bind,
     * because the holder stores no references.
     */
    class FloorStatusAdapter extends BaseRecordingRecyclerAdapter<RecyclerView.ViewHolder> {

        private OnActonListener mOnActonListener;

        //item定义数据集合
        private List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList;
        private List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList;
        private String summaryText;
        private final FloorStatusAty mActivity;

        public void setOnActonListener(OnActonListener onActonListener) {
            mOnActonListener = onActonListener;
        }

        public FloorStatusAdapter(FloorStatusAty floorStatusAty) {
            mActivity = floorStatusAty;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
            // Records the parent width when the holder is created. onBindViewHolder derives the
            // thumbnail pixel size from it.
            w = parent.getWidth();
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
        private int w;
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View parentView = holder.itemView;
            ImageView userImageView = (ImageView) parentView.findViewById(R.id.iv_user);//图像
            TextView workName = (TextView) parentView.findViewById(R.id.work_name);//姓名
            TextView work_type = (TextView) parentView.findViewById(R.id.work_type);//职位
            TextView tvFloor = (TextView) parentView.findViewById(R.id.tv_floor);//楼层
            TextView scheduleType = (TextView) parentView.findViewById(R.id.tv_schedule_name);//进度提示
            TimeFixedProgress scheduleProgressBar = (TimeFixedProgress) parentView.findViewById(R.id.schedule_progressbar);//进度条
            LinearLayout llyt_sum = (LinearLayout) parentView.findViewById(R.id.llyt_sum);
            TextView tvSummary = (TextView) parentView.findViewById(R.id.tv_summary);//内容
            TextView tvLookAll = (TextView) parentView.findViewById(R.id.tv_look_all);//查看全部
            RelativeLayout rlytGridview = (RelativeLayout) parentView.findViewById(R.id.rlyt_gridview);
            NineImageView myGridView = (NineImageView) parentView.findViewById(R.id.gv_building_photo);//图片
            TextView tvData = (TextView) parentView.findViewById(R.id.tv_data);//日期
            TextView tvTime = (TextView) parentView.findViewById(R.id.tv_time);//时间
            ImageView btnFeatures = (ImageView) parentView.findViewById(R.id.iv_btn_features);//功能按钮（点赞，评论）


            LinearLayout mPraiseComment = (LinearLayout) parentView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = (PraiseListView) parentView.findViewById(R.id.praiseListView);
            CommentListView commentListView = (CommentListView) parentView.findViewById(R.id.commentListView);
            View lineView = parentView.findViewById(R.id.line);


            //item定义数据集合
            final WorksProgrammeListResultBean.ResultObject item = getItem(position);

            ImageLoaderHelper
                    .loadImage(
                            ImageSizeConvertHelper.getAvatarImageUrl(getItem(position).getClientImg()),
                            userImageView,
                            ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                                    R.drawable.bg_image_loading),
                            null
                    );
            //填充值
            workName.setText(getItem(position).getClientName());
            String workPosition = getItem(position).getPosition();
            // When the position is null or empty the label is cleared instead of showing empty
            // parentheses. Otherwise it reads like "(engineer)".
            if (workPosition == null || workPosition.isEmpty()) {
                work_type.setText("");
            } else {
                work_type.setText("(" + workPosition + ")");
            }
            tvFloor.setVisibility(View.GONE);
            // Maps construction type 0 to 3 to its label: foundation, main structure, secondary
            // structure and decoration.
            switch (getItem(position).getConstructionType()) {
                case 0:
                    scheduleType.setText("基础工程");
                    break;
                case 1:
                    scheduleType.setText("主体结构");
                    break;
                case 2:
                    scheduleType.setText("二次结构");
                    break;
                case 3:
                    scheduleType.setText("装饰工程");
                    break;
                default:

            }

            scheduleProgressBar.setProgress(getItem(position).getProgress());

            summaryText = getItem(position).getSummary();
            // With no summary the whole summary block is hidden, along with its "look all" link.
            if (summaryText == null || summaryText.isEmpty()) {
                llyt_sum.setVisibility(View.GONE);
            } else {
                llyt_sum.setVisibility(View.VISIBLE);
                tvSummary.setVisibility(View.VISIBLE);
                tvLookAll.setVisibility(View.VISIBLE);
                tvSummary.setText(summaryText);
                tvLookAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item",item);
                        IntentUtils.showActivity(FloorStatusAty.this,LookSummaryOrderAty.class,bundle);
                    }
                });
            }
            String imgs = getItem(position).getImgs();
            if (imgs == null|| imgs.isEmpty()){
                rlytGridview.setVisibility(View.GONE);
            }else{
                rlytGridview.setVisibility(View.VISIBLE);
                List<String> arrayList = new ArrayList<>();
               final ArrayList<String> imgsBig = new ArrayList<>();
                // Each thumbnail is requested as a square of w*5/18 px, computed in integer math.
                // For example, w = 1080 gives 5400/18 = 300, producing "?imageView/1/w/300/h/300".
                String qn = "?imageView/1/w/"+w*5/18+"/h/"+w*5/18;
                // imgs is a comma-separated list of URLs. The bare URLs go into imgsBig for the
                // full-size viewer, and the sized URLs go into the grid. A string without a comma
                // counts as a single image.
                if (imgs.contains(",")){
                    String[] imageUrl = imgs.split(",");
                    for (int i = 0; i < imageUrl.length; i++) {
                        imgsBig.add(imageUrl[i]);
                        arrayList.add(imageUrl[i]+qn);
                    }
                }else{
                    imgsBig.add(imgs);
                    arrayList.add(imgs+qn);
                }

                myGridView.setImageList((ArrayList<String>) arrayList,R.drawable.default_error,R.drawable.default_error);
                myGridView.setOnClick(new NineImageView.OnClick() {
                    @Override
                    public void callBack(ArrayList<String> imgs, int i) {
                        // The viewer receives the unsized URLs and the index of the tapped image.
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list",imgsBig);
                        bundle.putInt("pos",i );
                        IntentUtils.showActivity(FloorStatusAty.this,PhotoActivity.class,bundle);
                    }
                });
            }


            //时间转换
            long postTime = getItem(position).getPostTime();//获取发布时间,以timeMillis为标准.
            Date d = new Date(postTime);
            final SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            final SimpleDateFormat sdr_time = new SimpleDateFormat("HH:mm", Locale.CHINA);
            final String data = sdf_data.format(d);
            final String time = sdr_time.format(d);
            tvData.setText(data);
            tvTime.setText(time);


            zanList = getItem(position).getZanList();//赞集合
            commentList = getItem(position).getCommentList();//评论集合

            // A fresh popup is made for each bind. Its listener captures this holder, item and
            // position, so a like or comment always targets the record that was bound here.
            final SnsPopupWindow snsPopupWindow = new SnsPopupWindow(mActivity);
            snsPopupWindow.update();
            PopupItemClickListener popupItemClickListener = new PopupItemClickListener(holder, item, mOnActonListener, position);
            snsPopupWindow.setmItemClickListener(popupItemClickListener);
            btnFeatures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snsPopupWindow.showPopupWindow(v);
                }
            });

            boolean hasPraise;
            if (zanList.size() > 0)
                hasPraise = true;
            else
                hasPraise = false;
            boolean hasComment;
            if (commentList.size() > 0)
                hasComment = true;
            else
                hasComment = false;

            // The combined block is shown when there is at least one like or at least one comment.
            // Each list is then shown or hidden on its own.
            if (hasPraise || hasComment) {
                //显示赞和评论的布局
                mPraiseComment.setVisibility(View.VISIBLE);

                if (hasPraise) {
                    //有赞过的
                    praiseListView.setVisibility(View.VISIBLE);
                    praiseListView.setDatas(zanList);
                } else {
                    //无赞过的
                    praiseListView.setVisibility(View.GONE);
                }


                if (hasComment) {
                    //有评论过的
                    commentListView.setVisibility(View.VISIBLE);
                    commentListView.setDatas(commentList);

                    // Replies are echoed into this list, which was obtained from the bound item,
                    // so that commentListView can be refreshed without a new fetch.
                    final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = getItem(position).getCommentList();
                    //回复某人
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {

                            // Records the item's height and adapter position before the box opens.
                            // The keyboard listener reads them to scroll this item above the input
                            // box.
                            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
                            mPosition = holder.getAdapterPosition();
                            //打开评论框显示
                            updateEditTextBodyVisible(View.VISIBLE);

                            final WorksProgrammeListResultBean.ResultObject.CommentList commentList = mCommentList.get(position);
                            // btnSend has a single click listener. Each reply or comment target
                            // that opens the box replaces it, so Send posts to the most recently
                            // chosen target.
                            btnSend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    String replyContent = editInput.getText().toString().trim();
                                    if (replyContent == null || replyContent.isEmpty()) {
                                        ToastUtils.showShort("请输入回复内容...");
                                    } else {

                                        long currentTimeReply = System.currentTimeMillis();
                                        String progressID = commentList.getProgressID();
                                        int type = commentList.getType();
                                        final String fromID = commentList.getFromID();
                                        final String fromName = commentList.getFromName();
                                        final String toID = commentList.getToID();
                                        final String toName = commentList.getToName();
                                        int mType;
                                        // The type is 0 when the user replies to a comment they
                                        // wrote themselves, and 1 in all other cases, including
                                        // comments between two other users.
                                        if (fromID.equals(clientId)) {
                                            //回复自己的评论fromId = clientId

                                            mType = 0;
                                        } else {
                                            //回复别人的对自己或自己对别人的评论(包括别人评论别人)
                                            mType = 1;

                                        }
                                        //添加回复评论
                                        addComment(clientId, groupId, progressID, mType, clientId, fromID, clientName, fromName, replyContent, currentTimeReply);

                                        // The reply is echoed locally right after the request is
                                        // sent, without waiting for the server. It is shown even
                                        // if the request later fails.
                                        WorksProgrammeListResultBean.ResultObject.CommentList comment = new WorksProgrammeListResultBean.ResultObject.CommentList();
                                        comment.setClientID(clientId);
                                        comment.setGroupID(groupId);
                                        comment.setProgressID(progressID);
                                        comment.setType(mType);
                                        comment.setFromID(clientId);
                                        comment.setFromName(clientName);
                                        comment.setToID(fromID);
                                        comment.setToName(fromName);
                                        comment.setContent(replyContent);
                                        comment.setCreatTime(currentTimeReply);
                                        mCommentList.add(comment);


                                        commentListView.setDatas(mCommentList);
                                        editInput.setText("");
                                        rlytEditBox.setVisibility(View.GONE);
                                        CommonUtils.hideSoftInput(editInput.getContext(), editInput);

                                    }
                                }
                            });
                        }
                    });
                } else {
                    //无评论过的
                    commentListView.setVisibility(View.GONE);

                }

            } else {
                //隐藏赞和评论的布局
                mPraiseComment.setVisibility(View.GONE);
            }

            //此处处理下划线显示不显示的问题(赞和评论都有时显示下划线,否则隐藏下划线)
            if (hasPraise && hasComment) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }

            // The first popup action reads "赞" unless the current user's id is already in the like
            // list, in which case it reads "已赞". With no likes at all, the title keeps the value
            // SnsPopupWindow gives it.
            if (zanList.size() > 0) {
                snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
                for (int i = 0; i < zanList.size(); i++) {
                    if (zanList.get(i).getClientID().equals(clientId)) {
                        snsPopupWindow.getmActionItems().get(0).mTitle = "已赞";
                        break;
                    }
                }
            }

        }
    }

    /**
     * Handles the comment action sent through OnActonListener. It records the item's height and
     * position first, then opens the box, so the keyboard listener can scroll that item into view.
     */
    class MyOnActonListener implements OnActonListener {

        @Override
        public void sendMsg(RecyclerView.ViewHolder holder, int position) {
            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
            mPosition = position;
            updateEditTextBodyVisible(View.VISIBLE);
        }
    }

    /**
     * Handles one record's popup. Action 0 toggles nothing but adds a like when the title reads
     * "赞". Action 1 opens the comment box and sets Send to post a top-level comment to the
     * record's author. Both update the item's lists and then recompute which of the like, comment
     * and divider views are visible.
     */
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        //popitem里面的点赞、评论监听事件
        private long creatTime = 0;

        private final RecyclerView.ViewHolder holder;
        private final WorksProgrammeListResultBean.ResultObject item;
        private final OnActonListener mOnActonListener;
        private final int index;

        public PopupItemClickListener(RecyclerView.ViewHolder holder, WorksProgrammeListResultBean.ResultObject item, OnActonListener mOnActonListener, int index) {
            this.holder = holder;
            this.item = item;
            this.mOnActonListener = mOnActonListener;
            this.index = index;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList = item.getZanList();
            List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList = item.getCommentList();
            LinearLayout mPraiseComment = (LinearLayout) holder.itemView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = (PraiseListView) holder.itemView.findViewById(R.id.praiseListView);
            CommentListView commentListView = (CommentListView) holder.itemView.findViewById(R.id.commentListView);
            View lineView = holder.itemView.findViewById(R.id.line);

            final String groupID = item.getGroupID();
            final String progressId = item.getProgressID();
            final String pushClientID = item.getClientID();
            final String toName = item.getClientName();
            switch (position) {

                case 0://点赞
                    ToastUtils.showShort("点赞");
                    // Like taps less than 700 ms apart are ignored. For example, a second tap 500
                    // ms after the first does nothing beyond the toast shown above.
                    if (System.currentTimeMillis() - creatTime >= 700) {
                        creatTime = System.currentTimeMillis();

                        // The action title records whether the user has liked the record. Setting
                        // it to "已赞" after sending means later taps take the else branch instead
                        // of sending again.
                        if ("赞".equals(actionitem.mTitle.toString())) {
                            addPraise(pushClientID, groupID, progressId, clientId, clientName);

                            WorksProgrammeListResultBean.ResultObject.ZanList zan = new WorksProgrammeListResultBean.ResultObject.ZanList();
                            zan.setClientID(clientId);//我自己的id
                            zan.setProgressID(progressId);
                            zan.setPushClientID(pushClientID);
                            zan.setGroupID(groupID);
                            zan.setClientName(clientName);
                            zan.setCreatTime(creatTime);

                            //点赞
                            zanList.add(zan);
                            actionitem.mTitle = "已赞";
                        } else {
                            //已经点过赞
                            if (zanList.size() > 0) {
                                for (int i = 0; i < zanList.size(); i++) {
                                    if (zanList.get(i).getClientID().equals(clientId)) {
                                        ToastUtils.showShort("已经点赞");
                                    }
                                }
                            }

                        }

                        // Recomputes visibility from the updated lists. The divider appears only
                        // when both likes and comments exist.
                        if (zanList.size() > 0) {
                            //有赞过的
                            mPraiseComment.setVisibility(View.VISIBLE);
                            praiseListView.setVisibility(View.VISIBLE);
                            praiseListView.setDatas(zanList);

                        } else {
                            //无赞过的
                            if (commentList.size() > 0) {
                                //有评论过的
                                mPraiseComment.setVisibility(View.VISIBLE);
                                commentListView.setVisibility(View.VISIBLE);

                            } else {
                                //无评论过的或赞过的
                                praiseListView.setVisibility(View.GONE);
                                commentListView.setVisibility(View.GONE);
                                //隐藏赞和评论的布局
                                mPraiseComment.setVisibility(View.GONE);
                            }
                        }

                        if (zanList.size() > 0 && commentList.size() > 0) {
                            lineView.setVisibility(View.VISIBLE);
                        } else {
                            lineView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1://评论
                    if (mOnActonListener != null) {
                        //打开评论框
                        mOnActonListener.sendMsg(holder, index);
                    }
                    //添加评论
                    btnSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            String commentText = editInput.getText().toString().trim();
                            // TextUtils.isEmpty covers the empty string after trimming, so a
                            // comment made only of spaces is rejected.
                            if (TextUtils.isEmpty(commentText)) {
                                ToastUtils.showShort("评论内容为空...");
                            } else {

                                long creatTimeComment = System.currentTimeMillis();
                                //添加评论的接口
                                addComment(clientId, groupID, progressId, 0, clientId, pushClientID, clientName, toName, commentText, creatTimeComment);

                                WorksProgrammeListResultBean.ResultObject.CommentList comment = new WorksProgrammeListResultBean.ResultObject.CommentList();
                                comment.setClientID(clientId);
                                comment.setGroupID(groupID);
                                comment.setProgressID(progressId);
                                comment.setType(0);
                                comment.setFromID(clientId);
                                comment.setFromName(clientName);
                                comment.setToID(pushClientID);
                                comment.setToName(toName);
                                comment.setContent(commentText);
                                comment.setCreatTime(creatTimeComment);
                                commentList.add(comment);
                                editInput.setText("");
                                rlytEditBox.setVisibility(View.GONE);
                                CommonUtils.hideSoftInput(editInput.getContext(), editInput);


                                if (commentList.size() > 0) {
                                    //有评论过的
                                    mPraiseComment.setVisibility(View.VISIBLE);
                                    commentListView.setVisibility(View.VISIBLE);
                                    commentListView.setDatas(commentList);
                                } else {

                                    if (zanList.size() > 0) {
                                        //有赞过的
                                        mPraiseComment.setVisibility(View.VISIBLE);
                                        praiseListView.setVisibility(View.VISIBLE);
                                    } else {
                                        //无赞过的或评论过的
                                        mPraiseComment.setVisibility(View.GONE);
                                        praiseListView.setVisibility(View.GONE);
                                        commentListView.setVisibility(View.GONE);
                                    }
                                }
                                if (zanList.size() > 0 && commentList.size() > 0) {
                                    lineView.setVisibility(View.VISIBLE);
                                } else {
                                    lineView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true for the first Back press, so Back does not close the dialog. Held-key repeats
     * return false and get the default handling.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0;
        }
    };

    /**
     * Also puts the window's alpha back to fully opaque, so any dimming applied while the popup
     * was open is removed.
     */
    private void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {// 存在则销毁
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams paramsA = getWindow().getAttributes();
            paramsA.alpha = 1f;
            getWindow().setAttributes(paramsA);
        }
    }

    /**
     * The right button sends the admin application. The left button calls
     * ActivityStack.finishActivity(). Back is swallowed by keylistener, so the dialog has to be
     * answered with one of the two buttons.
     */
    private void initPermissionDialog(String msg) {
        AddProgrammeDialog addProgrammeDialog = new AddProgrammeDialog(this, "提示", msg,
                "取消",
                "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {

                applyGroupPermission(clientId, groupId);

            }

            @Override
            public void onLeftClick() {
                ActivityStack.getInstance().finishActivity();
            }
        });
        addProgrammeDialog.setOnKeyListener(keylistener);
        addProgrammeDialog.show();
    }

    /**
     * Same dialog layout as the permission dialog, but confirming re-runs the admin check with
     * showType 0, which leads to publishing or to the permission dialog.
     */
    private void initProgressDialog(String msg) {
        AddProgrammeDialog addProgrammeDialog = new AddProgrammeDialog(this, "提示", msg,
                "取消",
                "确定", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {

                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingId);
                bundle.putInt("layerNum", layerNum);
                checkGroupAdminInfo(clientId, groupId, 0);

            }

            @Override
            public void onLeftClick() {
                ActivityStack.getInstance().finishActivity();
            }
        });
        addProgrammeDialog.setOnKeyListener(keylistener);
        addProgrammeDialog.show();
    }

    /**
     * The filter drops null responses and responses whose status is not 0, showing the server's
     * info text for the latter. Failed requests show a generic message. Only a successful response
     * stores progressAdmin and then acts on showType.
     */
    private void checkGroupAdminInfo(String clientID, String groupID, final int showType) {
        mGouLiaoApi.groupAdminInfo(clientID, groupID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {
                        if (mGroupAdminInfoResultBean == null) {
                            return false;
                        } else {
                            boolean isSuccess = mGroupAdminInfoResultBean.getStatus() == 0;

                            if (!isSuccess) {
                                baseShowMessage(mGroupAdminInfoResultBean.getInfo());
                            }
                            return isSuccess;
                        }
                    }
                })
                .subscribe(new Action1<GroupAdminInfoResultBean>() {
                    @Override
                    public void call(GroupAdminInfoResultBean mGroupAdminInfoResultBean) {

                        //记住进度管理员权限状态
                        progressAdmin = mGroupAdminInfoResultBean.getResultObject().getPermission().getProgress();
                        if (showType == 0) {
                            //楼层添加按钮
                            if (progressAdmin == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("layerNum", layerNum);
                                bundle.putString("clientId", clientId);
                                bundle.putString("groupId", groupId);
                                bundle.putString("buildingId", buildingId);
                                bundle.putInt("basisProgress", basisProgress);
                                bundle.putInt("subjectProgress", subjectProgress);
                                bundle.putInt("twiceProgress", twiceProgress);
                                bundle.putInt("decorateProgress", decorateProgress);
                                IntentUtils.showActivity(FloorStatusAty.this, ProgressPublishActivity.class, bundle);
                            } else {
                                String msg = "您还不是工程进度管理员,\r\n是否要申请成为管理员?";
                                initPermissionDialog(msg);
                            }
                        } else {

                            //右上角图标
                            initPopWindow(progressAdmin);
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
     * Builds the top-right menu each time it is opened. The update entry is shown only for admins,
     * with a label naming the foundation or the floor, while the remark entry is always present.
     * The window is focusable and one third of Constant.WIDTH wide. Setting a background drawable
     * is what lets PopupWindow close on outside touches.
     */
    private void initPopWindow(int progressAdmin) {
        // 获取自定义布局文件的视图
        View popupWindow_view = LayoutInflater.from(this).inflate(
                R.layout.layout_menu_popwindow, null);
        // 创建PopupWindow实例,宽度为屏幕宽度的三分之一,高度自适应
        pWindow = new PopupWindow(popupWindow_view,
                Constant.WIDTH / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // 防止虚拟软键盘被弹出菜单遮住
        pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout llyt_update_progress = (LinearLayout) popupWindow_view.findViewById(R.id.llyt_update_progress);
        TextView tv_update_progress = (TextView) popupWindow_view.findViewById(R.id.tv_update_progress);

        TextView tv_remake = (TextView) popupWindow_view.findViewById(R.id.tv_remake);

        if (progressAdmin == 1) {
            llyt_update_progress.setVisibility(View.VISIBLE);
            if (layerNum == 0) {

                tv_update_progress.setText("更新基础进度");
            } else {
                tv_update_progress.setText("更新" + layerNum + "层进度");
            }
            tv_update_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pWindow.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("layerNum", layerNum);
                    bundle.putString("clientId", clientId);
                    bundle.putString("groupId", groupId);
                    bundle.putString("buildingId", buildingId);
                    bundle.putInt("basisProgress", basisProgress);
                    bundle.putInt("subjectProgress", subjectProgress);
                    bundle.putInt("twiceProgress", twiceProgress);
                    bundle.putInt("decorateProgress", decorateProgress);

                    IntentUtils.showActivity(FloorStatusAty.this, ProgressPublishActivity.class, bundle);
                }
            });
        } else {
            llyt_update_progress.setVisibility(View.GONE);
        }

        tv_remake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingId", buildingId);
                // The remark screen receives the layer under the key "layer", not "layerNum".
                bundle.putInt("layer", layerNum);
                IntentUtils.showActivity(FloorStatusAty.this, RemarkFloorActivity.class, bundle);
            }
        });

        int[] location = new int[2];

        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        rlytHeader.getLocationOnScreen(location);

        // 显示窗口(此方法比较灵活，可以设置具体的显示位置等值)
        pWindow.showAtLocation(rlytHeader,
                (Gravity.TOP | Gravity.RIGHT),
                0, location[1] + rlytHeader.getHeight());
    }


    /**
     * 工程管理员申请
     *
     * @param clientID
     * @param groupID
     */
    private void applyGroupPermission(String clientID, String groupID) {
        // Sends an application for a group permission. A response with status 0 shows a
        // confirmation and finishes through ActivityStack. A non-zero status shows the server's
        // info text, and a failure shows a generic message.
        int permissionType = 1;
        mGouLiaoApi.groupPermissionApply(clientID, groupID, permissionType)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        if (mBaseBean == null) {
                            return false;
                        } else {
                            boolean isSuccess = mBaseBean.getStatus() == 0;

                            if (!isSuccess) {
                                baseShowMessage(mBaseBean.getInfo());
                            }
                            return isSuccess;
                        }
                    }
                })
                .subscribe(new Action1<BaseBean>() {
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

    /**
     * 点赞
     */
    private void addPraise(String pushClientID, String groupId, String progressID, String clientId, String clientName) {
        // The like has already been echoed locally before this call. Only a rejection or a failure
        // produces a visible message.
        mGouLiaoApi.addZan(pushClientID, groupId, progressID, clientId, clientName)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ZanResultBean, Boolean>() {
                    @Override
                    public Boolean call(ZanResultBean zanResultBean) {
                        if (zanResultBean == null) {
                            return false;
                        } else {
                            boolean isSuccess = zanResultBean.getStatus() == 0;

                            if (!isSuccess) {
                                baseShowMessage(zanResultBean.getInfo());
                            }
                            return isSuccess;
                        }
                    }
                })
                .subscribe(new Action1<ZanResultBean>() {
                    @Override
                    public void call(ZanResultBean zanResultBean) {
                        String zanId = zanResultBean.getResultObject().getZanID();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 评论/回复
     */
    private void addComment(String clientID, String groupId, String progressID, int type, String fromID, String toID, String fromName, String toName, String content, long creatTime) {
        // The comment has already been echoed locally before this call. Only a rejection or a
        // failure produces a visible message.
        mGouLiaoApi.addComment(clientID, groupId, progressID, type, fromID, toID, fromName, toName, content, creatTime)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CommentResultBean, Boolean>() {
                    @Override
                    public Boolean call(CommentResultBean commentResultBean) {
                        if (commentResultBean == null) {
                            return false;
                        } else {
                            boolean isSuccess = commentResultBean.getStatus() == 0;

                            if (!isSuccess) {
                                baseShowMessage(commentResultBean.getInfo());
                            }
                            return isSuccess;
                        }
                    }
                })
                .subscribe(new Action1<CommentResultBean>() {
                    @Override
                    public void call(CommentResultBean commentResultBean) {
                        String commentID = commentResultBean.getResultObject().getCommentID();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 按楼层搜索
     *
     * @param clientID
     * @param groupID
     * @param buildingID
     * @param layer
     */
    private void searchWokesProgrammeLayer(String clientID, String groupID, String buildingID, int layer) {
        // The loading dialog is shown before the request. It is dismissed in both the success and
        // the error callbacks.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mGouLiaoApi.searchLayer(clientID, groupID, buildingID, layer)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        if (worksProgrammeListResultBean == null) {
                            return false;
                        } else {
                            boolean isSuccess = worksProgrammeListResultBean.getStatus() == 0;

                            if (!isSuccess) {
                                baseShowMessage(worksProgrammeListResultBean.getInfo());
                            }
                            return isSuccess;
                        }
                    }
                })
                .subscribe(new Action1<WorksProgrammeListResultBean>() {
                    @Override
                    public void call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        mProgressDialog.dismiss();

                        // The response is cached under the same "FS_<buildingId>_<layerNum>" key
                        // that initComponent reads when offline, before initData builds the lists
                        // from it.
                        ACache.get(FloorStatusAty.this).put("FS_"+buildingId+"_"+layerNum,worksProgrammeListResultBean);
                        initData(worksProgrammeListResultBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

}
