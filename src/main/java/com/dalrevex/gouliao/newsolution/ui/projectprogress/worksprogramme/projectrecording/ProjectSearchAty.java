/*
 * Shows a search over project progress records: a keyword typed in the header is sent with the
 * client, group and building ids from the launching bundle, and the matching records fill a
 * RecyclerView through SearchAdapter. Each row shows author, floor, construction stage, progress,
 * summary, photos, time and its like and comment lists, and a per-row popup lets the user like,
 * unlike or comment, while tapping an existing comment starts a reply. These actions call the API
 * and also edit the row's own lists in place, so the row updates without a new search. Comment
 * entry uses one shared bottom edit box: opening it stores the row's position and height in
 * activity fields, then a global layout listener scrolls that row above the soft keyboard, and
 * touching the list or closing the keyboard hides the box. The send button's listener is replaced
 * whenever a comment or reply target is chosen, so a send goes to the last chosen target.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.content.res.Configuration;
import android.graphics.Rect;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.CommentResultBean;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;
import com.dalrevex.gouliao.common.beans.ZanResultBean;
import com.dalrevex.gouliao.common.ui.widget.NineImageView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.BaseRecordingRecyclerAdapter;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommentListView;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.LookSummaryOrderAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.OnActonListener;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.PraiseListView;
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
 * 工程搜索
 */
public class ProjectSearchAty extends BaseExtActivity implements View.OnClickListener {
    /**
     * The bound fields below are filled by the generated view binder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.rlyt_activity)
    RelativeLayout rlytActivity;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_search)
    TextView searchButton;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.searchRecyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;
    @BindView(R.id.editInput)
    EditText editInput;
    @BindView(R.id.btnSend)
    Button sendBtn;
    /**
     * Kept as a field so the keyboard listener can scroll the commented row to a pixel offset.
     */
    private LinearLayoutManager linearLayoutManager;
    private SearchAdapter searchAdapter;
    /**
     * Height and adapter position of the row being commented on, written when the edit box opens
     * and read by the layout listener to place that row just above the box.
     */
    private int mItemProductHeight;
    private int mPosition;
    /**
     * clientId also identifies the current user when matching likes and choosing a reply type.
     */
    private String clientId;
    private String groupId;
    //楼座id
    private String buildingID;
    @Inject
    GouLiaoApi mGouLiaoApi;
    private String clientName;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_search);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // clientName comes from getUser_2 rather than the bundle, and is sent as the author name
        // of every like and comment.
        clientName = getUser_2().getUserName();
        // A missing key gives null here, and that null is passed on to every search request.
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the search button uses this activity as its click listener; the send button gets a
        // new listener for each comment target.
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索按钮
            case R.id.tv_search:
                // Trimming makes input of only spaces count as empty, so it gets the prompt toast
                // instead of a request.
                String queryString = searchEdit.getText().toString().trim();
                if (queryString == null || queryString.isEmpty()) {
                    ToastUtils.showShort("请输入关键字");
                } else {
                    searchAll(clientId, groupId, buildingID, queryString);
                }
                break;
        }
    }

    @Override
    public void initComponent() {
        // Injection comes first so mGouLiaoApi is set before any search, like or comment can be
        // sent.
        DaggerProjectSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        searchRecyclerview.setHasFixedSize(true);
        // Portrait gives a vertical list, and any other orientation gives a horizontal one.
        int orientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
        linearLayoutManager = new LinearLayoutManager(getBaseContext(), orientation, false);
        searchRecyclerview.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(this);
        // This listener is what opens the comment box when the popup's comment entry is picked.
        searchAdapter.setOnActonListener(new MyOnActonListener());
        searchRecyclerview.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        //软键盘弹出监听
        setViewTreeObserver();

        //监听点击列表，软键盘隐藏
        searchRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                // Returning true while the box is open consumes the touch, so a tap on the list
                // first only closes the box and hides the keyboard instead of reaching the rows.
                if (rlytEditBox.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE);
                    ret = true;
                }
                return ret;
            }
        });

    }

    /**
     * Watches layout passes of the root layout to detect the soft keyboard opening or closing.
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = rlytActivity.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last measured hidden height; work is done only when it changes, because global
            // layout also fires on unrelated layout passes.
            private int currentKeyboardH;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rlytActivity.getWindowVisibleDisplayFrame(r);
                int screenH = rlytActivity.getRootView().getHeight();
                // Hidden height is the root view height minus the visible window frame, e.g. a
                // 1920 px root with a 1100 px visible frame gives 820.
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH != currentKeyboardH) {
                    //当键盘弹出隐藏的时候会 调用此方法。
                    currentKeyboardH = keyboardH;

                    final int editTextBodyHeight = rlytEditBox.getHeight();
                    final int mTitleHeight = rlytHeader.getHeight();
                    // Heights under 150 px count as keyboard closed, so the box is hidden too;
                    // larger heights scroll the commented row.
                    if (keyboardH < 150) {
                        //说明是隐藏键盘的情况
                        updateEditTextBodyVisible(View.GONE);
                    } else if (linearLayoutManager != null) {
                        //定位评论的位置
                        int scrollValue = keyboardH + editTextBodyHeight + mTitleHeight;
                        // With keyboard 820, box 120, header 150 and screen 1920, scrollValue is
                        // 1090; a 400 px row then gets offset 430, so its bottom sits just above
                        // the box.
                        int offset = screenH - scrollValue - mItemProductHeight;
                        linearLayoutManager.scrollToPositionWithOffset(mPosition, offset);
                    }
                }
            }
        });
    }


    /**
     * VISIBLE shows the box and makes the input focusable and focused before asking for the
     * keyboard, GONE hides both, and any other value such as INVISIBLE is ignored.
     */
    public void updateEditTextBodyVisible(int visibility) {

        if (View.VISIBLE == visibility) {
            rlytEditBox.setVisibility(visibility);
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            CommonUtils.showSoftInput(editInput.getContext(), editInput);
        } else if (View.GONE == visibility) {
            rlytEditBox.setVisibility(visibility);
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
        }
    }

    /**
     * Maps the activity's configuration orientation to a LinearLayoutManager direction.
     */
    private int getLayoutManagerOrientation(int activityOrientation) {
        int layoutManagerOrientation = (activityOrientation == Configuration.ORIENTATION_PORTRAIT)
                ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
        return layoutManagerOrientation;
    }

    /**
     * Posts a like and observes on the main thread so the messages below can touch the UI; a
     * success needs no further work because the caller has already added the like locally.
     */
    private void addPraise(String pushClientID, String groupID, String progressID, String clientId, String clientName) {
        mGouLiaoApi.addZan(pushClientID, groupID, progressID, clientId, clientName)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ZanResultBean, Boolean>() {
                    @Override
                    public Boolean call(ZanResultBean zanResultBean) {
                        // A null body is dropped without any message; a non-zero status shows the
                        // server's info text and is filtered out.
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
     * Same filter pattern as addPraise; creatTime is the client clock at send time, the same value
     * stored in the local copy of the comment.
     */
    private void addComment(String clientID, String groupID, String progressID, int type, String fromID, String toID, String fromName, String toName, String content, long creatTime) {
        mGouLiaoApi.addComment(clientID, groupID, progressID, type, fromID, toID, fromName, toName, content, creatTime)
                .observeOn(AndroidSchedulers.mainThread())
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
     * On success it hides the search keyboard and replaces the adapter contents with the result
     * list; a failed request leaves the previous results shown.
     */
    private void searchAll(String clientId, String groupId, String buildingID, String queryString) {
        mGouLiaoApi.searchAll(clientId, groupId, buildingID, queryString)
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
                        List<WorksProgrammeListResultBean.ResultObject> searchAllList = worksProgrammeListResultBean.getResultObject();
                        CommonUtils.hideSoftInput(searchEdit.getContext(), searchEdit);
                        // An empty result still clears the old rows, with clear given true, and
                        // adds a toast; a non-empty one uses clear with false before adding.
                        if (searchAllList.size() > 0) {
                            searchAdapter.clear(false);
                            searchAdapter.addAll(searchAllList);
                        } else {
                            searchAdapter.clear(true);
                            searchAdapter.addAll(searchAllList);
                            ToastUtils.showShort("没有搜索到数据");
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
     * Renders each result row; views are looked up on every bind rather than held in a holder, and
     * the summary, like and comment fields are overwritten on each bind, so they only describe the
     * row bound last.
     */
    class SearchAdapter extends BaseRecordingRecyclerAdapter<RecyclerView.ViewHolder> {
        private OnActonListener mOnActonListener;
        private String summaryText;
        private String orderText;
        private String workstageText;
        private List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList;
        private List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList;
        private final ProjectSearchAty mActivity;
        /**
         * Width of the parent list, captured when a holder is created and used to size photo
         * thumbnails.
         */
        private int w;

        public void setOnActonListener(OnActonListener onActonListener) {
            mOnActonListener = onActonListener;
        }

        public SearchAdapter(ProjectSearchAty projectSearchAty) {

            mActivity = projectSearchAty;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
            w = parent.getWidth();
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final View parentView = holder.itemView;
            ImageView user = parentView.findViewById(R.id.iv_user);
            TextView workName = parentView.findViewById(R.id.work_name);
            TextView tvFloor = parentView.findViewById(R.id.tv_floor);
            TextView scheduleType = parentView.findViewById(R.id.tv_schedule_name);
            TimeFixedProgress scheduleProgressBar = parentView.findViewById(R.id.schedule_progressbar);

            LinearLayout llyt_sum = parentView.findViewById(R.id.llyt_sum);
            TextView tvSummary = parentView.findViewById(R.id.tv_summary);
            TextView tvLookAll = parentView.findViewById(R.id.tv_look_all);

            RelativeLayout rlytGridview = parentView.findViewById(R.id.rlyt_gridview);
            NineImageView myGridView = parentView.findViewById(R.id.gv_building_photo);
            TextView tvData = parentView.findViewById(R.id.tv_data);
            TextView tvTime = parentView.findViewById(R.id.tv_time);
            ImageView btnFeatures = parentView.findViewById(R.id.iv_btn_features);
            LinearLayout mPraiseComment = parentView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = parentView.findViewById(R.id.praiseListView);
            CommentListView commentListView = parentView.findViewById(R.id.commentListView);
            View lineView = parentView.findViewById(R.id.line);
            // The same item object is captured by the click handlers below, so likes and comments
            // added later change the adapter's own data.
            final WorksProgrammeListResultBean.ResultObject item = getItem(position);

            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(getItem(position).getClientImg()), user, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            workName.setText(getItem(position).getClientName());
            int layer = getItem(position).getLayer();
            // Layer 0 shows the foundation label; any other value shows the number followed by the
            // floor suffix.
            if (layer == 0) {
                tvFloor.setText("基础");
            } else {
                tvFloor.setText(getItem(position).getLayer() + "层");
            }
            // Construction types 0 to 3 map to four stage labels; any other value leaves the label
            // text unchanged.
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
            }
            scheduleProgressBar.setProgress(getItem(position).getProgress());
            summaryText = getItem(position).getSummary();
            // The summary block is shown only for non-empty text, and its full-view link passes
            // the whole item to LookSummaryOrderAty.
            if (summaryText != null && !summaryText.isEmpty()) {
                llyt_sum.setVisibility(View.VISIBLE);
                tvSummary.setVisibility(View.VISIBLE);
                tvLookAll.setVisibility(View.VISIBLE);
                tvSummary.setText(summaryText);
                tvLookAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", item);
                        IntentUtils.showActivity(ProjectSearchAty.this, LookSummaryOrderAty.class, bundle);
                    }
                });
            } else {
                llyt_sum.setVisibility(View.GONE);
            }
            final String imgs = getItem(position).getImgs();
            if (imgs != null && !imgs.isEmpty()) {
                rlytGridview.setVisibility(View.VISIBLE);
                List<String> arrayList = new ArrayList<>();
                final ArrayList<String> imgsBig = new ArrayList<>();
                // The thumbnail edge is 5/18 of the list width in integer pixels, e.g. a 1080 px
                // list gives 300, and it is appended as a query to each grid URL, while imgsBig
                // keeps the plain URLs for the full-screen viewer.
                String qn = "?imageView/1/w/" + (w * 5 / 18) + "/h/" + (w * 5 / 18);
                // A comma-separated string yields one image per part; without a comma the whole
                // string is one image.
                if (imgs.contains(",")) {
                    String[] imageUrl = imgs.split(",");
                    for (int i = 0; i < imageUrl.length; i++) {
                        imgsBig.add(imageUrl[i]);
                        arrayList.add(imageUrl[i] + qn);
                    }

                } else {
                    imgsBig.add(imgs);
                    arrayList.add(imgs + qn);
                }
                myGridView.setImageList((ArrayList<String>) arrayList, R.drawable.default_error, R.drawable.default_error);
                myGridView.setOnClick(new NineImageView.OnClick() {
                    @Override
                    public void callBack(ArrayList<String> imgs, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list", imgsBig);
                        bundle.putInt("pos", i);
                        IntentUtils.showActivity(ProjectSearchAty.this, PhotoActivity.class, bundle);
                    }
                });
            } else {
                rlytGridview.setVisibility(View.GONE);
            }

            long creatTime = getItem(position).getFinishTime();
            // Finish time is epoch milliseconds, printed as a date and an hour-minute time in the
            // device's default time zone.
            Date d = new Date(creatTime);
            //date 转换成string
            SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat sdr_time = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String data = sdf_data.format(d);
            String time = sdr_time.format(d);
            tvData.setText(data);
            tvTime.setText(time);
            zanList = getItem(position).getZanList();
            commentList = getItem(position).getCommentList();
            // A new popup is built on every bind, and its listener carries this row's holder, item
            // and position.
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

            //点赞列表
            boolean hasPraise, hasComment;
            // Likes and comments each show only when their list has entries, and the whole block
            // hides when both are empty.
            if (zanList.size() > 0) {
                hasPraise = true;
            } else {
                hasPraise = false;
            }
            if (commentList.size() > 0) {
                hasComment = true;
            } else {
                hasComment = false;
            }
            if (!hasPraise && !hasComment) {
                mPraiseComment.setVisibility(View.GONE);
            } else {
                mPraiseComment.setVisibility(View.VISIBLE);
                if (hasPraise) {
                    praiseListView.setVisibility(View.VISIBLE);
                    praiseListView.setDatas(zanList);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }

                //评论列表
                if (hasComment) {
                    commentListView.setVisibility(View.VISIBLE);
                    commentListView.setDatas(commentList);
                    final List<WorksProgrammeListResultBean.ResultObject.CommentList> mCommentList = getItem(position).getCommentList();
                    // Tapping a comment opens the reply box for it; this position is the comment's
                    // index in the list, not the row's.
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Row height and adapter position are saved before the box opens so
                            // the keyboard listener can scroll this row into view.
                            mItemProductHeight = holder.itemView.findViewById(R.id.item_recording_list).getHeight();
                            mPosition = holder.getAdapterPosition();
                            updateEditTextBodyVisible(View.VISIBLE);
                            final WorksProgrammeListResultBean.ResultObject.CommentList commentList = mCommentList.get(position);
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String replyContent = editInput.getText().toString().trim();
                                    if (replyContent == null || replyContent.isEmpty()) {
                                        ToastUtils.showShort("请输入回复内容...");
                                    } else {
                                        //获取系统当前时间
                                        final long currentTimeReply = System.currentTimeMillis();
                                        String progressID = commentList.getProgressID();
                                        commentList.getType();
                                        String fromID = commentList.getFromID();
                                        String fromName = commentList.getFromName();
                                        commentList.getToID();
                                        commentList.getToName();
                                        final int mType;
                                        // A reply to one's own comment is sent as type 0, a reply
                                        // to anyone else's as type 1.
                                        if (fromID.equals(clientId)) {
                                            mType = 0;

                                        } else {
                                            mType = 1;
                                        }

                                        // The request goes out and a local copy is appended at
                                        // once, so the reply shows in the row without waiting for
                                        // the response.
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
            }


            // The divider shows only when both likes and comments are present.
            if (hasPraise && hasComment) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }

            // The popup's first action is titled cancel when the user's id is among the likers and
            // like otherwise; with no likes the title is left as the popup built it.
            if (zanList.size() > 0) {
                boolean praisedByUser = false;
                for (int i = 0; i < zanList.size(); i++) {
                    if (zanList.get(i).getClientID().equals(clientId)) {
                        praisedByUser = true;
                        break;
                    }
                }
                //用户已点赞时显示取消，否则显示赞
                snsPopupWindow.getmActionItems().get(0).mTitle = praisedByUser ? "取消" : "赞";
            }
        }
    }

    //SnsPopupWindow弹出的listener
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * One listener per bound row, holding that row's holder, item and adapter position.
         */
        private final RecyclerView.ViewHolder holder;
        private final WorksProgrammeListResultBean.ResultObject item;
        private final OnActonListener mOnActonListener;
        private final int index;
        /**
         * Time of the last accepted like tap; since a new listener is made on each bind, this
         * resets whenever the row is bound again.
         */
        private long creatTime = 0;

        public PopupItemClickListener(RecyclerView.ViewHolder holder, WorksProgrammeListResultBean.ResultObject item, OnActonListener mOnActonListener, int index) {

            this.holder = holder;
            this.item = item;
            this.mOnActonListener = mOnActonListener;
            this.index = index;
        }

        /**
         * Position 0 toggles the like, position 1 opens the comment box, and any other position
         * does nothing.
         */
        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            List<WorksProgrammeListResultBean.ResultObject.ZanList> zanList = item.getZanList();
            List<WorksProgrammeListResultBean.ResultObject.CommentList> commentList = item.getCommentList();
            final LinearLayout mPraiseComment = holder.itemView.findViewById(R.id.llyt_praise_comment);
            PraiseListView praiseListView = holder.itemView.findViewById(R.id.praiseListView);
            CommentListView commentListView = holder.itemView.findViewById(R.id.commentListView);
            View lineView = holder.itemView.findViewById(R.id.line);
            String groupID = item.getGroupID();
            final String progressId = item.getProgressID();
            final String pushClientID = item.getClientID();
            final String toName = item.getClientName();

            switch (position) {
                case 0:
                    // 点赞
                    ToastUtils.showShort("点赞");
                    // Taps within 700 ms of the last accepted one are ignored; with creatTime
                    // starting at 0 the first tap passes, and a second tap 500 ms later is
                    // skipped.
                    if ((System.currentTimeMillis() - creatTime) >= 700) {
                        creatTime = System.currentTimeMillis();
                        // The action title picks the direction: the like title adds the user's
                        // like locally and flips the title to cancel, and any other title removes
                        // the user's entries and flips it back.
                        if ("赞".equals(actionitem.mTitle.toString())) {
                            addPraise(pushClientID, groupID, progressId, clientId, clientName);
                            WorksProgrammeListResultBean.ResultObject.ZanList zan = new WorksProgrammeListResultBean.ResultObject.ZanList();// 自己
                            zan.setClientID(clientId);
                            zan.setProgressID(progressId);
                            zan.setPushClientID(pushClientID);
                            zan.setGroupID(groupID);
                            zan.setClientName(clientName);
                            zan.setCreatTime(creatTime);
                            zanList.add(zan);
                            actionitem.mTitle = "取消";

                        } else {
                            if (zanList.size() > 0) {
                                for (int i = 0; i < zanList.size(); i++) {
                                    if (zanList.get(i).getClientID().equals(clientId)) {
                                        zanList.remove(i);
                                    }
                                }
                            }
                            actionitem.mTitle = "赞";
                        }

                        // Visibility is worked out again from the list sizes after the change, and
                        // a non-empty like list takes precedence in choosing what to show.
                        if (zanList.size() > 0) {
                            mPraiseComment.setVisibility(View.VISIBLE);
                            praiseListView.setVisibility(View.VISIBLE);
                            praiseListView.setDatas(zanList);
                        } else if (commentList.size() > 0) {
                            mPraiseComment.setVisibility(View.VISIBLE);
                            praiseListView.setVisibility(View.GONE);
                            commentListView.setVisibility(View.VISIBLE);
                        } else {
                            praiseListView.setVisibility(View.GONE);
                            commentListView.setVisibility(View.GONE);
                            mPraiseComment.setVisibility(View.GONE);
                        }
                        if (zanList.size() > 0 && commentList.size() > 0) {
                            lineView.setVisibility(View.VISIBLE);
                        } else {
                            lineView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1:
                    // 评论
                    if (mOnActonListener != null) {
                        // The listener stores the row height and position and opens the input box.
                        mOnActonListener.sendMsg(holder, index);
                    }

                    //发送按钮监听
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String commentText = editInput.getText().toString().trim();
                            if (TextUtils.isEmpty(commentText)) {
                                ToastUtils.showShort("评论内容为空...");
                                return;
                            }

                            //获取系统当前时间
                            final long searchCommentTime = System.currentTimeMillis();
                            // A top-level comment is always type 0 and addressed to the record's
                            // author.
                            addComment(clientId, groupID, progressId, 0, clientId, pushClientID, clientName, toName, commentText, searchCommentTime);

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
                            comment.setCreatTime(searchCommentTime);
                            commentList.add(comment);
                            editInput.setText("");
                            rlytEditBox.setVisibility(View.GONE);
                            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
                            // The list was just appended to and so is non-empty, which means the
                            // comment section is shown and refreshed.
                            if (commentList.size() > 0) {
                                mPraiseComment.setVisibility(View.VISIBLE);
                                commentListView.setVisibility(View.VISIBLE);
                                commentListView.setDatas(commentList);
                            } else if (zanList.size() > 0) {
                                mPraiseComment.setVisibility(View.VISIBLE);
                                praiseListView.setVisibility(View.VISIBLE);
                            } else {

                                mPraiseComment.setVisibility(View.GONE);
                                praiseListView.setVisibility(View.GONE);
                                commentListView.setVisibility(View.GONE);
                            }
                            if (zanList.size() > 0 && commentList.size() > 0) {
                                lineView.setVisibility(View.VISIBLE);
                            } else {
                                lineView.setVisibility(View.GONE);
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
     * Opens the shared input box for a row, saving its height and position for the keyboard
     * scroll.
     */
    class MyOnActonListener implements OnActonListener {

        @Override
        public void sendMsg(RecyclerView.ViewHolder holder, int position) {
            //拿到当前View
            View parentView = holder.itemView.findViewById(R.id.item_recording_list);
            mItemProductHeight = parentView.getHeight();
            mPosition = position;
            updateEditTextBodyVisible(View.VISIBLE);

        }
    }

    /**
     * Grid adapter that shows one image per URL and reuses recycled views through a PhotoHolder
     * tag; getItem and getItemId return fixed values.
     */
    class SearchPhotoAdapter extends BaseAdapter {
        private final List<String> imageUrlList;

        public SearchPhotoAdapter(List<String> arrayList) {
            this.imageUrlList = arrayList;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoHolder photoHolder = null;
            // A view is inflated and tagged only when none is recycled; a recycled view brings its
            // holder back in the tag.
            if (convertView == null) {
                convertView = View.inflate(ProjectSearchAty.this, R.layout.layout_buildingphoto, null);
                photoHolder = new PhotoHolder();
                photoHolder.photoImageView = convertView.findViewById(R.id.iv_building_photo);
                convertView.setTag(photoHolder);
            } else {
                photoHolder = (PhotoHolder) convertView.getTag();
            }
            ImageLoaderHelper.loadImage(imageUrlList.get(position), photoHolder.photoImageView);
            return convertView;
        }
    }

    /**
     * Caches the image view so getView skips findViewById on reuse.
     */
    class PhotoHolder {
        ImageView photoImageView;
    }

}
