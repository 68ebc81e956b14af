/*
 * Shows a building's progress records in a RecyclerView, with likes, comments and replies on each
 * record. onResume loads the list from the API when the device is online; when it is offline, it
 * reads the copy that saveObject last serialized to the private file "PR_" + buildingID. Tapping a
 * row's features button opens a popup whose PopupItemClickListener adds or removes the user's
 * like, or opens the shared comment box at the bottom. Opening that box records the row's position
 * and height. A global layout listener then uses them to scroll that row above the soft keyboard.
 * Likes and comments are sent to the API and also added at once to the record's own lists, and the
 * row is redrawn from those lists.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.beans.CommentResultBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.common.beans.ZanResultBean;
import com.dalrevex.gouliao.common.ui.widget.NineImageView;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.BaseRecordingRecyclerAdapter;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.LookSummaryOrderAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.OnActonListener;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.PraiseListView;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeListComponent;
import com.dalrevex.gouliao.newsolution.widget.ActionItem;
import com.dalrevex.gouliao.newsolution.widget.SnsPopupWindow;
import com.dalrevex.gouliao.newsolution.widget.TimeFixedProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
 * Implements View.OnClickListener only for the search box, which initListener registers.
 */
public class ProjectRecordingFt extends BaseExtFragment implements View.OnClickListener {

    @BindView(R.id.rely_recording)
    RelativeLayout relyRecording;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    @BindView(R.id.rlyt_ft_search)
    RelativeLayout ftSearch;
    @BindView(R.id.search_layer_recyclerview)
    RecyclerView recordingRecyclerView;
    @BindView(R.id.iv_data_empty)
    ImageView dataEmpty;
    private BaseQuickAdapter baseQuickAdapter;
    //软键盘

    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.btnSend)
    Button sendBtn;

    /**
     * These three views belong to the hosting activity's layout, not this fragment's, and are
     * looked up in initComponent; the keyboard listener reads their heights.
     */
    private LinearLayout llytWorksProgramme;
    private RelativeLayout rlytHeader;
    private RadioGroup rbRadioGroupProgramme;
    /**
     * mItemProductHeight and mPosition are written when the comment box opens (sendMsg or a tap on
     * a comment) and read by the global layout listener to place that row above the keyboard.
     */
    private int mItemProductHeight;
    private int mPosition;
    /**
     * Kept so onDestroyView can remove the exact listener object that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    public static ProjectRecordingFt newInstance() {
        return new ProjectRecordingFt();
    }

    /**
     * Replaced with a new instance on every onResume.
     */
    private ProjectRecordingFtAdapter recordingFtAdapter;
    private String clientId;
    private String groupId;
    private String buildingID;
    private String clientName;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Filled by the inject call in initComponent; every request method needs it.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is not attached here (attachToRoot false); the caller adds it to the container.
        View view = inflater.inflate(R.layout.fragment_recording, container, false);
        return view;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The search box is the only view wired to onClick, and onClick's switch handles only its
        // ID.
        ftSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_ft_search:
                Bundle bundle = new Bundle();
                // The search screen gets the same three IDs that initBundle read, under the same
                // keys.
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingID", buildingID);
                IntentUtils.showActivity(getActivity(), ProjectSearchAty.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // This name is written as the author name on every like, comment and reply created here.
        clientName = getUser_2().getUserName();
        // Bundle.getString returns null for a missing key, and a null buildingID would become part
        // of the cache file name "PR_null".
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
    }

    @Override
    public void initComponent() {
        // Injection runs first so that mGouLiaoApi is set before anything can issue a request.
        getComponent(WorksProgrammeListComponent.class).inject(this);
        super.initComponent();


        recordingRecyclerView.setHasFixedSize(true);
        // Portrait gives a vertical list and any other orientation gives a horizontal one.
        int orientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
        linearLayoutManager = new LinearLayoutManager(getContext(), orientation, false);
        recordingRecyclerView.setLayoutManager(linearLayoutManager);

        //根布局
        llytWorksProgramme = (LinearLayout) getActivity().findViewById(R.id.llyt_worksprogramme);
        //标题
        rlytHeader = (RelativeLayout) getActivity().findViewById(R.id.rlyt_header);
        //RadioGroup
        rbRadioGroupProgramme = (RadioGroup) getActivity().findViewById(R.id.rb_RadioGroup_programme);

        //监听器
        setViewTreeObserver();

        // While the comment box is open, the first touch on the list only closes it; returning
        // true consumes that event, so the list does not react to it.
        recordingRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                if (rlytEditBox.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Only ORIENTATION_PORTRAIT maps to VERTICAL; landscape and undefined both map to HORIZONTAL.
     */
    private int getLayoutManagerOrientation(int activityOrientation) {
        int orientation = LinearLayoutManager.VERTICAL;
        if (activityOrientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = LinearLayoutManager.VERTICAL;
        } else {
            orientation = LinearLayoutManager.HORIZONTAL;
        }
        return orientation;
    }

    /**
     * Watches the activity's root layout, because the soft keyboard changes the window's visible
     * frame, not this fragment's size.
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = llytWorksProgramme.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass with any keyboard height runs the body once;
            // after that it runs only when the height changes.
            private int currentKeyboardH;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                llytWorksProgramme.getWindowVisibleDisplayFrame(r);
                int screenH = llytWorksProgramme.getRootView().getHeight();
                // The keyboard height is the root view height minus the visible frame height; for
                // example, 1920 - (1900 - 80) = 100 with no keyboard open, or 1920 - (1100 - 80) =
                // 900 with it open.
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH != currentKeyboardH) {
                    currentKeyboardH = keyboardH;
                    int editTextBodyHeight = rlytEditBox.getHeight();
                    int mTitleHeight = rlytHeader.getHeight();
                    int radioGroupHeight = rbRadioGroupProgramme.getHeight();
                    int searchBoxHeight = llytSearch.getHeight();
                    // Below 150 px the gap is treated as system bars rather than a keyboard, so
                    // the comment box is hidden, which also happens when the user dismisses the
                    // keyboard.
                    if (keyboardH < 150) {
                        updateEditTextBodyVisible(View.GONE);
                    } else {
                        if (linearLayoutManager != null) {
                            // The row's offset is the space left after the keyboard, edit box,
                            // title, radio group, search bar and the row itself; for example, 1920
                            // - (820 + 120 + 150 + 100 + 130) - 400 = 200 px from the top.
                            int scrollValue = keyboardH + editTextBodyHeight + mTitleHeight + radioGroupHeight + searchBoxHeight;
                            int offset = screenH - scrollValue - mItemProductHeight;
                            linearLayoutManager.scrollToPositionWithOffset(mPosition, offset);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters the listener so the activity's root view no longer calls into this
        // fragment's views after they are destroyed.
        if (llytWorksProgramme != null && mGlobalLayoutListener != null) {
            llytWorksProgramme.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Only VISIBLE and GONE are handled; any other value, such as INVISIBLE, changes nothing.
     */
    public void updateEditTextBodyVisible(int visibility) {
        if (View.VISIBLE == visibility) {
            rlytEditBox.setVisibility(visibility);
            // The input is made focusable and given focus before showing the soft input, so the
            // keyboard opens for this EditText.
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            CommonUtils.showSoftInput(editInput.getContext(), editInput);

        } else if (View.GONE == visibility) {
            rlytEditBox.setVisibility(visibility);
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //true有网，false无网
        boolean hasNet = NetUtil.isHasNet(getActivity());


        // Online, the list comes from the API; offline, it comes from the cache file, or a toast
        // appears if no cache exists.
        if (hasNet) {
            progressListShow(clientId, buildingID);
        } else {
            // This is the same file name that saveObject writes and readObject reads.
            File file = getActivity().getFileStreamPath("PR_" + buildingID);
            if (!file.exists()) {
                ToastUtils.showShort("网络错误");
            } else {
                readObject();
            }
        }

        // Both the API result and the cache result are delivered through later main-thread
        // callbacks, so this adapter already exists when they fill it.
        recordingFtAdapter = new ProjectRecordingFtAdapter(this);
        recordingFtAdapter.setOnActonListener(new MyOnActonListener());
        recordingRecyclerView.setAdapter(recordingFtAdapter);
        recordingFtAdapter.notifyDataSetChanged();

    }

    /**
     * Called from the popup's comment action with the row's holder and bound position.
     */
    class MyOnActonListener implements OnActonListener {
        @Override
        public void sendMsg(RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            View view = item.findViewById(R.id.item_recording_list);
            // The row height is stored so the layout listener can place the bottom of the row just
            // above the comment box.
            mItemProductHeight = view.getHeight();
            mPosition = position;
            updateEditTextBodyVisible(View.VISIBLE);
        }
    }

    /**
     * Results with a null bean are dropped silently; a non-zero status shows the server's info
     * text; a failed request shows a generic message. The caller has already added the like to the
     * local list in every case.
     */
    private void addPraise(String pushClientID, String groupID, String progressID, String clientId, String clientName) {
        mGouLiaoApi.addZan(pushClientID, groupID, progressID, clientId, clientName)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ZanResultBean, Boolean>() {
                    @Override
                    public Boolean call(ZanResultBean zanResultBean) {
                        if (zanResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = zanResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(zanResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<ZanResultBean>() {
                    @Override
                    public void call(ZanResultBean zanResultBean) {
                        zanResultBean.getResultObject().getZanID();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Uses the same status filter as addPraise. The success callback is empty, because callers
     * have already added the comment to the row's list before this request finishes.
     */
    private void addComment(String clientID, String groupID, String progressID,
                            int type, String fromID, String toID, String fromName,
                            String toName, String content, long creatTime) {

        mGouLiaoApi.addComment(clientID, groupID, progressID, type, fromID, toID,
                fromName, toName, content, creatTime).observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CommentResultBean, Boolean>() {
                    @Override
                    public Boolean call(CommentResultBean commentResultBean) {
                        if (commentResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = commentResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(commentResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<CommentResultBean>() {
                    @Override
                    public void call(CommentResultBean commentResultBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Loads the progress list for one client and building. On status 0 it caches the result and
     * then fills or empties the list view.
     */
    private void progressListShow(String clientId, String buildingID) {
        mGouLiaoApi.progressList(clientId, buildingID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        if (worksProgrammeListResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = worksProgrammeListResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(worksProgrammeListResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<WorksProgrammeListResultBean>() {
                    @Override
                    public void call(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                        // Each successful response overwrites the offline cache for this building
                        // before the UI is updated.
                        saveObject(worksProgrammeListResultBean);

                        List<WorksProgrammeListResultBean.ResultObject> worksProgrammeList = worksProgrammeListResultBean.getResultObject();
                        // With one or more records, the list is shown and the adapter's contents
                        // are replaced; with none, only the empty-data image is shown.
                        if (worksProgrammeList.size() > 0) {
                            recordingRecyclerView.setVisibility(View.VISIBLE);
                            dataEmpty.setVisibility(View.GONE);
                            recordingFtAdapter.clear(false);
                            recordingFtAdapter.addAll(worksProgrammeList);
                        } else {
                            recordingRecyclerView.setVisibility(View.GONE);
                            dataEmpty.setVisibility(View.VISIBLE);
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
     * 将进度列表序列化保存到本地文件
     */
    public void saveObject(WorksProgrammeListResultBean worksProgrammeListResultBean) {
        // Writes the bean on a background thread with Java serialization, so the bean and its
        // nested lists must be Serializable. MODE_PRIVATE replaces any earlier file of the same
        // name. The result text reaches only standard output.
        AsyncTask<WorksProgrammeListResultBean, Integer, String> asyncTask = new AsyncTask<WorksProgrammeListResultBean, Integer, String>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(WorksProgrammeListResultBean... params) {
                String str = "保存失败";
                FileOutputStream fos = null;
                ObjectOutputStream oos = null;
                try {
                    fos = getActivity().openFileOutput("PR_" + buildingID, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    // params[0] is the bean passed to execute() below.
                    oos.writeObject(params[0]);
                    oos.flush();
                    str = "保存成功";
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        oos.close();
                    } catch (Exception localException7) {
                    }
                    try {
                        fos.close();
                    } catch (Exception localException8) {
                    }
                }
                return str;
            }


            @Override
            protected void onProgressUpdate(Integer... values) {
            }

            @Override
            protected void onPostExecute(String result) {
                System.out.println(result);
            }
        };
        asyncTask.execute(worksProgrammeListResultBean);
    }

    /**
     * 读取本地保存的进度列表
     */
    private void readObject() {
        // Reads the cached bean back on a background thread and displays it on the main thread.
        // Any failure yields null, and onPostExecute then leaves the list as it is.
        AsyncTask<String, Void, WorksProgrammeListResultBean> asyncTask = new AsyncTask<String, Void, WorksProgrammeListResultBean>() {
            @Override
            protected WorksProgrammeListResultBean doInBackground(String... params) {
                WorksProgrammeListResultBean worksProgrammeListResultBean = null;
                FileInputStream fis = null;
                ObjectInputStream ois = null;
                try {
                    // params[0] is the file name "PR_" + buildingID passed to execute() below.
                    fis = getActivity().openFileInput(params[0]);
                    ois = new ObjectInputStream(fis);
                    worksProgrammeListResultBean = (WorksProgrammeListResultBean) ois.readObject();
                } catch (FileNotFoundException localFileNotFoundException) {
                    try {
                        ois.close();
                    } catch (Exception localException3) {
                    }
                    try {
                        fis.close();
                    } catch (Exception localException4) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // An InvalidClassException means the stored object no longer matches the
                    // current bean class. Deleting the file makes the next offline onResume show
                    // the network error toast instead of reading the file again.
                    if (e instanceof InvalidClassException) {
                        File data = getActivity().getFileStreamPath(params[0]);
                        data.delete();
                    }
                } finally {
                    try {
                        ois.close();
                    } catch (Exception e) {
                    }
                    try {
                        fis.close();
                    } catch (Exception e) {

                    }
                }
                return worksProgrammeListResultBean;
            }

            @Override
            protected void onPostExecute(WorksProgrammeListResultBean worksProgrammeListResultBean) {
                // 读取失败时没有可显示的数据
                if (worksProgrammeListResultBean == null) {
                    return;
                }
                // Applies the same display rules as a successful network load.
                List<WorksProgrammeListResultBean.ResultObject> worksProgrammeList = worksProgrammeListResultBean.getResultObject();
                if (worksProgrammeList.size() > 0) {
                    recordingRecyclerView.setVisibility(View.VISIBLE);
                    dataEmpty.setVisibility(View.GONE);
                    recordingFtAdapter.clear(false);
                    recordingFtAdapter.addAll(worksProgrammeList);
                } else {
                    recordingRecyclerView.setVisibility(View.GONE);
                    dataEmpty.setVisibility(View.VISIBLE);
                }
            }
        };
        asyncTask.execute("PR_" + buildingID);
    }

    /**
     * Binds each progress record to an item_recording_list row. It also wires the row's summary,
     * photo, like and comment controls, using the fragment's shared fields for user identity and
     * the comment box.
     */
    class ProjectRecordingFtAdapter extends BaseRecordingRecyclerAdapter<RecyclerView.ViewHolder> {
        private final ProjectRecordingFt projectRecordingFt;
        /**
         * summaryText, zanList and commentList are overwritten on every bind, so they hold only
         * the values of the row bound most recently.
         */
        private String summaryText;
        private List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList;
        private List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList;
        private String orderText;
        private String workstageText;
        private OnActonListener mOnActonListener;


        public void setOnActonListener(OnActonListener onActonListener) {
            this.mOnActonListener = onActonListener;
        }

        public ProjectRecordingFtAdapter(ProjectRecordingFt projectRecordingFt) {
            this.projectRecordingFt = projectRecordingFt;
        }

        /**
         * The parent's width at view-holder creation time; onBindViewHolder uses it to size the
         * photo thumbnails.
         */
        private int w;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
            w = parent.getWidth();
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            View parentView = holder.itemView;

            //头像
            ImageView userImageView = (ImageView) parentView.findViewById(R.id.iv_user);
            //人员姓名
            TextView workName = (TextView) parentView.findViewById(R.id.work_name);
            //人工种类
            TextView workType = (TextView) parentView.findViewById(R.id.work_type);
            //楼层
            TextView tvFloor = (TextView) parentView.findViewById(R.id.tv_floor);
            //施工名称
            TextView scheduleType = (TextView) parentView.findViewById(R.id.tv_schedule_name);
            //进度条
            TimeFixedProgress scheduleProgressBar = (TimeFixedProgress) parentView.findViewById(R.id.schedule_progressbar);
            //总结
            TextView tvSummary = (TextView) parentView.findViewById(R.id.tv_summary);
            //查看全部
            TextView tvLookAll = (TextView) parentView.findViewById(R.id.tv_look_all);
            //图片布局
            RelativeLayout rlytGridview = (RelativeLayout) parentView.findViewById(R.id.rlyt_gridview);
            //图片布局
            NineImageView myGridView = (NineImageView) parentView.findViewById(R.id.gv_building_photo);
            //日期
            TextView tvData = (TextView) parentView.findViewById(R.id.tv_data);
            //时间
            TextView tvTime = (TextView) parentView.findViewById(R.id.tv_time);
            //评论
            ImageView btnFeatures = (ImageView) parentView.findViewById(R.id.iv_btn_features);
            //点赞评论布局
            LinearLayout mPraiseComment = (LinearLayout) parentView.findViewById(R.id.llyt_praise_comment);
            //点赞布局
            PraiseListView praiseListView = (PraiseListView) parentView.findViewById(R.id.praiseListView);
            //评论布局
            CommentListView commentListView = (CommentListView) parentView.findViewById(R.id.commentListView);
            //分割线
            View lineView = parentView.findViewById(R.id.line);

            // Captured as final so the click listeners below keep the record that was bound.
            final WorksProgrammeListResultBean.ResultObject item = getItem(position);

            ImageLoaderHelper.loadImage(getItem(position).getClientImg(), userImageView);

            workName.setText(getItem(position).getClientName());

            String workPosition = getItem(position).getPosition();
            if (workPosition == null || workPosition.isEmpty()) {
                workType.setText("");
            } else {
                workType.setText("");
            }

            // Layer 0 shows the foundation label; any other value is shown with the floor suffix,
            // for example 3 becomes "3层".
            int layer = getItem(position).getLayer();
            if (layer == 0) {
                tvFloor.setText("基础");
            } else {
                tvFloor.setText(getItem(position).getLayer() + "层");
            }

            // Codes 0 to 3 map to the four construction stages; any other value sets no text.
            int constructionType = getItem(position).getConstructionType();
            switch (constructionType) {
                case 0:
                    scheduleType.setText("基础施工");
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
                    break;
            }

            int progress = getItem(position).getProgress();
            scheduleProgressBar.setProgress(progress);

            summaryText = getItem(position).getSummary();
            // A null or empty summary becomes an empty string before it is set on the TextView.
            if (summaryText == null || summaryText.isEmpty()) {
                summaryText = "";
            }
            tvSummary.setText(summaryText);
            tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole record is passed to the summary screen as a Serializable extra.
                    bundle.putSerializable("item", item);
                    IntentUtils.showActivity(getActivity(), LookSummaryOrderAty.class, bundle);
                }
            });

            // imgs holds one URL, or several URLs separated by commas.
            final String imgs = getItem(position).getImgs();

            if (imgs == null || imgs.isEmpty()) {
                rlytGridview.setVisibility(View.GONE);
            } else {
                rlytGridview.setVisibility(View.VISIBLE);
                final List<String> arrayList = new ArrayList<>();
                final ArrayList<String> imgsBig = new ArrayList<>();
                // Each thumbnail is requested as a square of w*5/18 pixels; for a 1080 px parent
                // that is 1080*5/18 = 300, giving "?imageView/1/w/300/h/300".
                String qn = "?imageView/1/w/" + w * 5 / 18 + "/h/" + w * 5 / 18;
                if (imgs.contains(",")) {
                    String[] imgImageUrl = imgs.split(",");
                    for (int i = 0; i < imgImageUrl.length; i++) {
                        //加载的图片
                        imgsBig.add(imgImageUrl[i]);
                        //展示图片
                        arrayList.add(imgImageUrl[i] + qn);
                    }
                } else {
                    //加载的图片
                    imgsBig.add(imgs);
                    //展示图片
                    arrayList.add(imgs + qn);
                }
                // The grid shows the suffixed thumbnail URLs, while a tap opens PhotoActivity with
                // the unsuffixed URLs and the tapped index.
                myGridView.setImageList((ArrayList<String>) arrayList, R.drawable.default_error, R.drawable.default_error);
                myGridView.setOnClick(new NineImageView.OnClick() {
                    @Override
                    public void callBack(ArrayList<String> imgs, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list", imgsBig);
                        bundle.putInt("pos", i);
                        IntentUtils.showActivity(getActivity(), PhotoActivity.class, bundle);
                    }
                });

            }

            // The post time is in epoch milliseconds and is split into a date and a time, both
            // formatted in the device's default time zone.
            long creatTime = item.getPostTime();

            //时间戳
            Date d = new Date(creatTime);
            SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            SimpleDateFormat sdr_time = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String data = sdf_data.format(d);
            String time = sdr_time.format(d);
            tvData.setText(data);
            tvTime.setText(time);

            zanList = getItem(position).getZanList();
            commentList = getItem(position).getCommentList();
            // A new popup is built on every bind. Its listener holds this row's holder, item and
            // position, so an action always applies to the record shown when the row was bound.
            final SnsPopupWindow snsPopupWindow = new SnsPopupWindow(ProjectRecordingFt.this.getContext());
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
            if (zanList.size() > 0) {
                hasPraise = true;
            } else {
                hasPraise = false;
            }

            boolean hasComment;
            if (commentList.size() > 0) {
                hasComment = true;
            } else {
                hasComment = false;
            }


            // The like/comment block appears if either list has entries; inside it, each list view
            // appears only when its own list has entries.
            if (hasPraise || hasComment) {
                mPraiseComment.setVisibility(View.VISIBLE);
                if (hasPraise) {
                    praiseListView.setVisibility(View.VISIBLE);
                    praiseListView.setDatas(zanList);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }

                if (hasComment) {
                    commentListView.setVisibility(View.VISIBLE);
                    commentListView.setDatas(commentList);

                    final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = getItem(position).getCommentList();
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // holder.getAdapterPosition() is read at tap time, so the scroll
                            // target follows the row even if it has moved since binding.
                            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
                            mPosition = holder.getAdapterPosition();
                            updateEditTextBodyVisible(View.VISIBLE);

                            // The tapped comment becomes the target of the reply.
                            final WorksProgrammeListResultBean.ResultObject.CommentList commentList = mCommentList.get(position);

                            // The send button's listener is replaced each time a reply or comment
                            // target is chosen, so only the most recently chosen target receives
                            // the text.
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String replyContent = editInput.getText().toString().trim();
                                    if (replyContent == null || replyContent.isEmpty()) {
                                        ToastUtils.showShort("请输入回复内容...");
                                    } else {
                                        long currentTimeReply = System.currentTimeMillis();

                                        String progressID = commentList.getProgressID();

                                        int mType;
                                        int type = commentList.getType();

                                        String fromID = commentList.getFromID();
                                        String fromName = commentList.getFromName();
                                        String toID = commentList.getToID();
                                        String toName = commentList.getToName();

                                        // The type is 0 when the tapped comment was written by the
                                        // current user and 1 otherwise. For example, with clientId
                                        // "a", replying to a comment whose fromID is "b" sends
                                        // type 1 to "b".
                                        if (fromID.equals(clientId)) {
                                            mType = 0;
                                        } else {
                                            mType = 1;
                                        }
                                        // The reply goes to the author of the tapped comment,
                                        // whose fromID and fromName become the new entry's toID
                                        // and toName.
                                        addComment(clientId, groupId, progressID, mType, clientId, fromID, clientName, fromName, replyContent, currentTimeReply);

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
                                        // The reply is added to the record's list and the comment
                                        // view is redrawn at once, without waiting for the server.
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
                    commentListView.setVisibility(View.GONE);
                }
            } else {
                mPraiseComment.setVisibility(View.GONE);
            }


            // The divider between likes and comments shows only when both lists have entries.
            if (hasPraise && hasComment) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }

            // Sets the popup's first action title: the cancel title once the current user's
            // clientId is found, otherwise the like title. With an empty list, the popup keeps its
            // default title. PopupItemClickListener reads this title to decide between adding and
            // removing a like.
            if (zanList.size() > 0) {
                for (int i = 0; i < zanList.size(); i++) {
                    if (zanList.get(i).getClientID().equals(clientId)) {
                        snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
                        break;
                    } else {
                        snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
                    }
                }
            }
        }
    }

    /**
     * Handles the actions of one row's popup: position 0 is like or unlike, position 1 is comment.
     * It changes the record's own lists and redraws the row through the held view holder.
     */
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private final RecyclerView.ViewHolder holder;
        private final WorksProgrammeListResultBean.ResultObject item;
        private final OnActonListener mOnActonListener;
        private final int index;
        /**
         * The time of the last accepted like tap; it starts at 0, so the first tap always passes
         * the 700 ms check.
         */
        private long creatTime = 0;

        public PopupItemClickListener(RecyclerView.ViewHolder holder, WorksProgrammeListResultBean.ResultObject item, OnActonListener mOnActonListener, int index) {
            this.holder = holder;
            this.item = item;
            this.mOnActonListener = mOnActonListener;
            this.index = index;
        }

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            final List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList = item.getZanList();
            final List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList = item.getCommentList();
            // The views are looked up from the holder when the action is tapped, so they belong to
            // whatever the row currently shows.
            final LinearLayout mPraiseComment = (LinearLayout) holder.itemView.findViewById(R.id.llyt_praise_comment);
            final PraiseListView praiseListView = (PraiseListView) holder.itemView.findViewById(R.id.praiseListView);
            final CommentListView commentListView = (CommentListView) holder.itemView.findViewById(R.id.commentListView);
            final View lineView = holder.itemView.findViewById(R.id.line);

            final String groupID = item.getGroupID();
            final String progressId = item.getProgressID();
            final String pushClientID = item.getClientID();
            final String toName = item.getClientName();
            switch (position) {
                case 0: // 赞
                    // Taps less than 700 ms apart are ignored; for example, a tap at t=1000 is
                    // accepted and a second tap at t=1500 does nothing.
                    if ((System.currentTimeMillis() - creatTime) >= 700) {
                        creatTime = System.currentTimeMillis();

                        // The like title means the user has not liked the record yet, so a like is
                        // added; any other title removes the user's like.
                        if ("赞".equals(actionItem.mTitle.toString())) {

                            long currentTimeAddPraise = System.currentTimeMillis();

                            addPraise(pushClientID, groupID, progressId, clientId, clientName);

                            WorksProgrammeListResultBean.ResultObject.ZanList zan = new WorksProgrammeListResultBean.ResultObject.ZanList();
                            zan.setClientID(clientId);
                            zan.setProgressID(progressId);
                            zan.setPushClientID(pushClientID);
                            zan.setGroupID(groupID);
                            zan.setClientName(clientName);
                            // The new like uses creatTime, the time of this accepted tap.
                            zan.setCreatTime(creatTime);
                            zanList.add(zan);

                            actionItem.mTitle = "取消";
                        } else {
                            // Only the local list changes in this branch, and the title returns to
                            // the like title.
                            if (zanList.size() > 0) {
                                for (int i = 0; i < zanList.size(); i++) {
                                    if (zanList.get(i).getClientID().equals(clientId)) {
                                        zanList.remove(i);
                                    }
                                }
                            }
                            actionItem.mTitle = "赞";
                        }
                        // Visibility is recomputed from both lists, using the same rules as
                        // onBindViewHolder.
                        if (zanList.size() > 0) {
                            mPraiseComment.setVisibility(View.VISIBLE);
                            praiseListView.setVisibility(View.VISIBLE);
                            praiseListView.setDatas(zanList);
                        } else {
                            if (commentList.size() > 0) {
                                mPraiseComment.setVisibility(View.VISIBLE);
                                commentListView.setVisibility(View.VISIBLE);
                                praiseListView.setVisibility(View.GONE);
                            } else {
                                praiseListView.setVisibility(View.GONE);
                                commentListView.setVisibility(View.GONE);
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
                case 1: // 评论

                    // Opens the comment box and records this row's position and height for the
                    // keyboard scroll.
                    if (mOnActonListener != null) {
                        mOnActonListener.sendMsg(holder, index);
                    }

                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String comment = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(comment)) {
                                ToastUtils.showShort("评论内容为空...");
                            } else {
                                long currentTimeComment = System.currentTimeMillis();
                                // A top-level comment is sent with type 0 and is addressed to the
                                // record's author (pushClientID and the record's client name).
                                addComment(clientId, groupID, progressId, 0, clientId, pushClientID, clientName, toName, comment, currentTimeComment);

                                WorksProgrammeListResultBean.ResultObject.CommentList mComment = new WorksProgrammeListResultBean.ResultObject.CommentList();
                                mComment.setClientID(clientId);
                                mComment.setGroupID(groupID);
                                mComment.setProgressID(progressId);
                                mComment.setType(0);
                                mComment.setFromID(clientId);
                                mComment.setFromName(clientName);
                                mComment.setToID(pushClientID);
                                mComment.setToName(toName);
                                mComment.setContent(comment);
                                mComment.setCreatTime(currentTimeComment);
                                // The comment is added to the record's list before the view is
                                // redrawn, so the list has at least one entry below.
                                commentList.add(mComment);

                                editInput.setText("");
                                rlytEditBox.setVisibility(View.GONE);
                                CommonUtils.hideSoftInput(editInput.getContext(), editInput);

                                if (commentList.size() > 0) {
                                    mPraiseComment.setVisibility(View.VISIBLE);
                                    commentListView.setVisibility(View.VISIBLE);
                                    commentListView.setDatas(commentList);

                                } else {
                                    if (zanList.size() > 0) {
                                        mPraiseComment.setVisibility(View.VISIBLE);
                                        praiseListView.setVisibility(View.VISIBLE);
                                    } else {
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
     * BaseAdapter that shows one image per URL in the given list, using the layout_buildingphoto
     * item layout.
     */
    class RecordingAdapter extends BaseAdapter {
        private final List<String> imageUrlList;

        public RecordingAdapter(List<String> arrayList) {
            imageUrlList = arrayList;
        }

        @Override
        public int getCount() {
            return imageUrlList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            PhotoHolder holder;
            // A new row is inflated only when no recycled view is passed in; a recycled view
            // already carries its PhotoHolder in its tag.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.layout_buildingphoto, null);
                holder = new PhotoHolder();
                holder.photoImageView = (ImageView) view.findViewById(R.id.iv_building_photo);
                view.setTag(holder);
            } else {
                holder = (PhotoHolder) view.getTag();
            }
            ImageLoaderHelper.loadImage(imageUrlList.get(position), holder.photoImageView);
            return view;
        }

    }

    /**
     * Caches the row's ImageView so recycled views skip findViewById.
     */
    class PhotoHolder {
        ImageView photoImageView;
    }
}
