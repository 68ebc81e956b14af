/*
 * Builds a screen that records a new progress entry for one building layer and construction type.
 * The user checks or adds workstages, types a remark for each checked stage, sets a percentage on
 * a seek bar, writes a summary and attaches up to nine photos. Checking a stage in the grid
 * appends it to mCheckList, which the WorkstageAdapter list shows; typed remarks live in its
 * mEditRemarkHash. Publishing copies stages and remarks into wList, uploads the photos, joins
 * their URLs into imgs, posts everything, broadcasts a refresh and finishes. Hand-added stages get
 * a random 24-character id and are kept in a preference string, which later fetches for the same
 * type merge in.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammeorder;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddWorksProgrammeResultBean;
import com.dalrevex.gouliao.common.beans.AddWorkstageResultBean;
import com.dalrevex.gouliao.common.beans.GetWorkstageResultBean;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.beans.WorkstageCheckBean;
import com.dalrevex.gouliao.common.beans.WorkstageList;
import com.dalrevex.gouliao.common.ui.widget.MyListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.OrderPrefUtil;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class WorksProgrammeOrderAty extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.rlyt_Activity)
    RelativeLayout rlytActivity;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.btn_publish)
    ImageView publish;

    @BindView(R.id.gv_programme_order)
    MyGridView gvProgrammeOrder;

    @BindView(R.id.add_order)
    ImageView addOrder;

    @BindView(R.id.gv_takePictures)
    MyGridView takePictures;
    //工序添加
    @BindView(R.id.lv_construction_order)
    MyListView lv_construction_order;

    @BindView(R.id.constructionType)
    TextView type;   //建造类型

    @BindView(R.id.tv_process_data)
    TextView processData;

    @BindView(R.id.seekBar)
    SeekBar progressBar;
    // 总结
    @BindView(R.id.et_summary)
    EditText summary;


    @BindView(R.id.rlytEditBox)
    RelativeLayout rlytEditBox;

    @BindView(R.id.editInput)
    EditText editInput;

    @BindView(R.id.btnSend)
    Button btnOk;

    /**
     * typeText comes from constructionType in initComponent; the other values are bundle extras.
     */
    private String typeText,clientName,clientId,groupId,buildingID,buildName;
    /**
     * Percentage sent on publish; seek bar changes keep it at or above layerProgress.
     */
    private int mProgress;
    private int constructionType;            //建造类型
    private MemoUploadPhotoAdapter photoAdapter;  //相片拍摄的适配器
    /**
     * Local paths of the selected photos: replaced as a whole by each picker result, shrunk by
     * removals in the photo grid, and uploaded on publish.
     */
    private ArrayList<String> resultList = new ArrayList<>();  //拍摄照片

    /**
     * Data of the photo grid, rebuilt from resultList on each picker result and capped at nine
     * items.
     */
    private List<PicItem> mOrderPhotoList;
    private long updateTime; //最后更新时间
    private WorkstageAdapter workstageAdapter;
    /**
     * Checked stages in the order they were checked; WorkstageAdapter holds this same list, so a
     * change shows after notifyDataSetChanged.
     */
    private List<WorkstageCheckBean> mCheckList = new ArrayList<WorkstageCheckBean>();

    /**
     * Filled by initData from mCheckList right before upload and sent as the order's stage list.
     */
    private List<WorkstageList> wList = new ArrayList<>();

    @Inject
    GouLiaoApi mGouLiaoApi;
    private String mSummary;
    /**
     * Uploaded photo URLs joined by commas, or empty when there are none.
     */
    private String imgs;
    private BaseQuickAdapter baseQuickAdapter;
    private EditText etOrder;
    /**
     * Null until the stage fetch succeeds or the user adds a stage by hand; this is the grid's
     * data.
     */
    private List<GetWorkstageResultBean.ResultObject> workstageGetList;  //获取工序框
    /**
     * Progress passed in for this layer, used as the lowest value the seek bar accepts.
     */
    private int layerProgress; //进度
    private int layerNum; //层号

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_worksprogramme_order);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientName = bundle.getString("clientName");
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingID = bundle.getString("buildingID");
        buildName = bundle.getString("buildName");
        constructionType = bundle.getInt("constructionType");
        updateTime = bundle.getLong("updateTime");
        layerProgress = bundle.getInt("progress");
        layerNum = bundle.getInt("layerNum");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_order:            //添加工序
                updateEditTextBodyVisible(View.VISIBLE);
                break;
            case R.id.btn_publish:         //发布
                mSummary = summary.getText().toString();  //总结
                // wList is rebuilt before the summary check, so it reflects the stages checked at
                // the moment of the click.
                initData();

                // An empty summary stops publishing before any upload and asks for a summary.
                if(mSummary!=null && !mSummary.isEmpty()){
                    //先去上传图片
                    baseShowProgress("发布中...", true);
                    UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
                    // The order is sent only from onSuccess, so a failed upload never publishes;
                    // the progress dialog is hidden in onFailure and in publishOrder's callbacks.
                    uploadImageHelper.uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
                        @Override
                        public void onSuccess(List<String> urls) {
                            StringBuffer buf = new StringBuffer();

                            for (int i = 0; i < urls.size(); i++) {
                                String photoUrl = urls.get(i).toString().trim();
                                buf.append(photoUrl).append(",");
                            }
                            // Drops the trailing comma: URLs "a" and "b" build "a,b," and become
                            // "a,b".
                            if (buf.length() > 0) {
                                imgs = buf.substring(0, buf.length() - 1);
                            } else {
                                imgs = "";
                            }
                            publishOrder();
                        }

                        @Override
                        public void onFailure() {
                            baseHideProgress();
                            ToastUtils.showShort("上传失败");
                        }
                    });

                }else{
                    ToastUtils.showShort("请输入总结");
                }
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        addOrder.setOnClickListener(this);
        publish.setOnClickListener(this);
        //上传照片接口监听
        photoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String picUrl) {
                // Keeps resultList in step with the grid, so a removed photo is neither uploaded
                // nor passed back to the picker.
                if(resultList.contains(picUrl)){
                    resultList.remove(picUrl);
                }
            }
        });
    }

    @Override
    public void initComponent() {
        DaggerWorksProgrammeOrderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();

        //创建当前Activity的ViewTreeObserver 监听布局高度
        this.setViewTreeObserver();
        // Types 0 to 3 each map to a label; any other value leaves typeText unset.
        switch (constructionType){
            case 0:
                typeText = "基础施工";
                break;
            case 1:
                typeText = "主体结构";
                break;
            case 2:
                typeText = "二次结构";
                break;
            case 3:
                typeText = "装饰工程";
                break;
        }
        type.setText(typeText);   //设置文本
        title.setText("新建"+typeText+"进度");
        // One bar step is 5 percent and integer division rounds down: layerProgress 100 puts the
        // bar at step 20, and disabling it fixes mProgress at 100.
        if (layerProgress == 100) {
            mProgress  = 100;
            progressBar.setProgress(layerProgress / 5);
            processData.setText( layerProgress + "%");
            progressBar.setEnabled(false); //100后，不让拖动
        }else {
            mProgress = layerProgress;
            progressBar.setProgress(layerProgress / 5);      //默认进度
            processData.setText( layerProgress + "%");
        }

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // One seek-bar step is 5 percent. Dragging to a step whose value is below the
                    // stored progress snaps back, so progress never drops under layerProgress. Example:
                    // layerProgress 37 gives step 7 (37/5). Dragging to step 5 resets to step 7
                    // and "37%". Step 9 shows "45%".
                    if(progress*5<layerProgress){
                        progressBar.setProgress(layerProgress/5);
                        processData.setText(layerProgress+"%");
                        mProgress = layerProgress;
                    }else{
                        processData.setText(progress*5+"%");
                        mProgress = progress*5;
                    }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //显示工序
        showWorkStage(clientId,constructionType);

        //gridView,工序
        baseQuickAdapter = new BaseQuickAdapter<GetWorkstageResultBean.ResultObject>(this, R.layout.layout_checkbox) {

            @Override
            public void convert(BaseViewHolder helper, GetWorkstageResultBean.ResultObject item) {
                final CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_programme_order);
                checkBox.setText(item.getWorkstageName());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Each change builds a new bean from the CheckBox, stage id and name, with
                        // an empty remark.
                        WorkstageCheckBean workstageCheckBean = new WorkstageCheckBean(checkBox,item.getWorkstageID(),item.getWorkstageName(),"");

                        if (isChecked) {
                            // Adding at index size appends, so the remark list follows check
                            // order.
                            mCheckList.add(mCheckList.size(), workstageCheckBean);
                        } else {
                            // Unchecking drops the stage's remark, so checking it again starts
                            // with an empty one.
                            workstageAdapter.mEditRemarkHash.remove(item.getWorkstageID());
                            mCheckList.remove(workstageCheckBean);
                        }

                        // Redraws the remark list so the added or removed stage shows at once.
                        workstageAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // The stage request sent above delivers its result on the main thread through observeOn,
        // so its setDatas call comes after this adapter is attached.
        gvProgrammeOrder.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();

        // The checkbox listener above reads workstageAdapter only on user interaction, by which
        // time this assignment has run.
        workstageAdapter = new WorkstageAdapter(mCheckList);
        lv_construction_order.setAdapter(workstageAdapter);
        workstageAdapter.notifyDataSetChanged();

        //======================================拍照=1==========================================================
        mOrderPhotoList = new ArrayList<>();            //拍摄照片
        // The grid shows mOrderPhotoList, which onActivityResult refills from the picker result.
        photoAdapter = new MemoUploadPhotoAdapter(this, mOrderPhotoList);
        photoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Opens the picker for up to nine images and passes the current selection; the
                // chosen paths come back in onActivityResult.
                ImageSelectorHelper.getInstance(WorksProgrammeOrderAty.this).executeMultiImage(9,resultList);
            }
        });

        photoAdapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
            @Override
            public void onRefresh() {
            }
        });
        takePictures.setAdapter(photoAdapter);  //拍照
        //=====================================拍照=2===========================================================
    }


    /**
     * 序列化一个对象为String
     */
    public static String SceneList2String(List SceneList) throws Exception {
        // Java-serializes the list and Base64-encodes the bytes; every element must be
        // Serializable or writeObject throws. String2SceneList reverses this.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(SceneList);
        String SceneListString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        objectOutputStream.close();
        return SceneListString;
    }

    /**
     * 序列化对象为String，还原到List
     */
    public static List String2SceneList(String SceneListString) throws Exception {
        // Decodes the Base64 text and reads back one object, which must be a List or the cast
        // throws ClassCastException.
        byte[] mobileBytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        List SceneList = (List) objectInputStream.readObject();
        objectInputStream.close();
        return SceneList;
    }

    /* 顶层布局数据改变监听 */
    private void setViewTreeObserver() {
        // Detects the soft keyboard being hidden so the stage input box closes with it.
        final ViewTreeObserver swipeRefreshLayoutVTO = rlytActivity.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last measured difference, starting at 0, so only changes are handled.
            private int currentKeyboardH;
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                rlytActivity.getWindowVisibleDisplayFrame(r);
                int screenH = rlytActivity.getRootView().getHeight();
                // Root height minus the visible frame's height: root 1920 with a frame from 0 to
                // 1100 gives 820, a shown keyboard.
                int keyboardH = screenH - (r.bottom - r.top);

                if (keyboardH == currentKeyboardH) { //有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;

                // A difference under 150 counts as a hidden keyboard: root 1920 with a frame from
                // 0 to 1850 gives 70, which closes the box. A larger difference changes nothing.
                if (currentKeyboardH < 150) {   //说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE);
                    return;
                }
            }
        });
    }
    //=========================================================键盘===========================================1
    /* 编辑栏显示/收起 */
    public void updateEditTextBodyVisible(int visibility) {

        // Showing the box focuses the input, opens the keyboard and sets a new click listener on
        // btnOk, which replaces the one set by an earlier call.
        if (View.VISIBLE == visibility) {

            rlytEditBox.setVisibility(visibility);
            editInput.setFocusable(true);
            editInput.setFocusableInTouchMode(true);
            editInput.requestFocus();
            CommonUtils.showSoftInput(editInput.getContext(), editInput);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String orderNname = editInput.getText().toString().trim();
                    if (TextUtils.isEmpty(orderNname)) {
                        ToastUtils.showShort("请输入工序名称");
                        return;
                    }

                    // The new stage exists only in the grid and in preferences; nothing is sent to
                    // the server here.
                    GetWorkstageResultBean.ResultObject addWorkstage =new  GetWorkstageResultBean.ResultObject();
                    addWorkstage.setClientID(clientId);
                    addWorkstage.setGroupID(groupId);
                    addWorkstage.setWorkstageName(orderNname);
                    addWorkstage.setType(constructionType);
                    // 24 lowercase letters or digits, the id shape that showWorkStage's split
                    // pattern expects when it reads the stored string.
                    String mId = getCharAndNumr(24); //随机数
                    addWorkstage.setWorkstageID(mId);
                    // 工序列表尚未从服务端获取到时先建一个空列表
                    if (workstageGetList == null) {
                        workstageGetList = new ArrayList<>();
                        baseQuickAdapter.setDatas(workstageGetList);
                    }
                    // Added to the grid only; checking it is still up to the user.
                    workstageGetList.add(addWorkstage);
                    baseQuickAdapter.notifyDataSetChanged();

                    editInput.setText("");
                    rlytEditBox.setVisibility(View.GONE);
                    CommonUtils.hideSoftInput(editInput.getContext(), editInput);
                    //给sp添加数据
                    String orderNnameArray = orderNname+"-"+mId+"-"+String.valueOf(constructionType); //添加新的
                    String orderNnamePref = OrderPrefUtil.getProgrammeOrderStr();

                    // A null or empty stored string starts the list; otherwise the entry is
                    // appended after a comma.
                    if(orderNnamePref!=null && !orderNnamePref.isEmpty()){
                        String appendOrder = orderNnamePref+"," +orderNnameArray;
                        OrderPrefUtil.setProgrammeOrderStr(appendOrder);  //保存到缓存
                    }else{
                        OrderPrefUtil.setProgrammeOrderStr(orderNnameArray);  //保存到缓存
                    }
                }
            });

            return;
        }

        // GONE hides the box and the keyboard; any other visibility value does nothing.
        if (View.GONE == visibility) {
            rlytEditBox.setVisibility(visibility);
            CommonUtils.hideSoftInput(editInput.getContext(), editInput);
            return;
        }
    }

    /**
     * Lists the checked stages, each with a remark field. Remarks are kept by stage id in
     * mEditRemarkHash, so they survive row recycling, and initData reads them from there. The
     * delete label stays hidden.
     */
    class WorkstageAdapter extends BaseAdapter {
        private WorkstageCheckBean workstageBean;
        /**
         * Maps stage id to remark; unchecking removes the entry, and getView creates one for each
         * shown row.
         */
        public HashMap<String, String> mEditRemarkHash = new HashMap<String, String>();  //备注
        private List<WorkstageCheckBean> mList =new ArrayList<WorkstageCheckBean>();   //工序集合
        public WorkstageAdapter(List<WorkstageCheckBean> mCheckList){
            super();
            // Keeps the activity's mCheckList itself, not a copy.
            this.mList = mCheckList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused by every getView call; it is valid only for the row being built.
            workstageBean = mList.get(position);

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(WorksProgrammeOrderAty.this, R.layout.item_workstage, null);
                viewHolder = new ViewHolder();
                viewHolder.workstageName = (TextView) convertView.findViewById(R.id.tv_workstageName);
                viewHolder.workstageInfo = (EditText) convertView.findViewById(R.id.edit_workstageInfo);
                viewHolder.delete = (TextView) convertView.findViewById(R.id.tv_delete);

                // One watcher per inflated row; on reuse only its position changes.
                viewHolder.remarkWatcher = new RemarkTextChanged(position);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WorkstageAdapter.ViewHolder) convertView.getTag();
            }

            viewHolder.workstageName.setText(workstageBean.getWorkstageName());
            String strEditRemark = "";
            if (mEditRemarkHash.containsKey(workstageBean.getWorkstageId())) {
                strEditRemark = mEditRemarkHash.get(workstageBean.getWorkstageId());
            }
            // Detaching the watcher first keeps the programmatic setText below from being recorded
            // against the row's old position.
            viewHolder.workstageInfo.removeTextChangedListener(viewHolder.remarkWatcher);
            viewHolder.workstageInfo.setText(strEditRemark);
            // Copies the current remark onto the bean, which initData uses when the map has no
            // entry.
            mList.get(position).setRemark(strEditRemark);
            viewHolder.workstageInfo.addTextChangedListener(viewHolder.remarkWatcher);
            // Ensures the id has an entry, because afterTextChanged ignores ids without one;
            // typing is recorded only after this put.
            mEditRemarkHash.put(workstageBean.getWorkstageId(), viewHolder.workstageInfo.getText().toString());
            // Points the watcher at this row, so typed text is saved under the stage now shown.
            viewHolder.remarkWatcher.setPosition(position);

            // Rows have no delete action; unchecking in the grid is the only way to remove a
            // stage.
            viewHolder.delete.setVisibility(View.GONE);
            return convertView;
        }

        class RemarkTextChanged implements TextWatcher {
            private int position;

            public RemarkTextChanged(int position) {
                this.position = position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // Looks up the stage for the row position set by getView and stores the text under
                // its id.
                WorkstageCheckBean workstageCheckBean = mList.get(position);
                String strRemark = mEditRemarkHash
                        .get(workstageCheckBean.getWorkstageId());
                // Skips ids that have no entry yet, and text equal to what is already stored.
                if (strRemark == null || strRemark.equals(s.toString())) {
                    return;
                }
                mEditRemarkHash.put(workstageCheckBean.getWorkstageId(), s.toString());
            }
        }
        class ViewHolder {
            private TextView workstageName;  //工序名称
            private EditText workstageInfo;  //说明
            private TextView delete;         //删除
            RemarkTextChanged remarkWatcher;
        }
    }
    /** Sends the new progress order once its photos are uploaded, then tells the progress screens. */
    private void publishOrder() {
        // A null response is filtered out with no message. A status other than 0 shows the
        // server's info text. Only status 0 reaches the success action.
        mGouLiaoApi.addProgress(clientId, clientName, groupId, updateTime, buildingID, layerNum,
                constructionType, mProgress, mSummary, imgs, wList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AddWorksProgrammeResultBean, Boolean>() {
                    @Override
                    public Boolean call(AddWorksProgrammeResultBean resultBean) {
                        baseHideProgress();
                        // Status 0 counts as success; the dialog is hidden for every response
                        // before the check.
                        boolean isSuccess = resultBean != null && resultBean.getStatus() == 0;
                        if (resultBean != null && !isSuccess) {
                            baseShowMessage(resultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<AddWorksProgrammeResultBean>() {
            @Override
            public void call(AddWorksProgrammeResultBean resultBean) {
                ToastUtils.showShort("发布成功");
                // Announces the new progress entry to local receivers of this action, then closes
                // the screen.
                LocalBroadcastManager.getInstance(WorksProgrammeOrderAty.this)
                        .sendBroadcast(new Intent("com.dalrevex.refresh.floor.status"));
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or stream errors hide the dialog and show a generic retry message.
                baseHideProgress();
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Rebuilds wList only when at least one stage is checked; with none checked, wList is left
     * unchanged.
     */
    private void initData(){
        if(mCheckList.size()>0){
            wList.clear();
            for(int i =0;i<mCheckList.size();i++){
                WorkstageList workstageList = new WorkstageList();
                String mName = mCheckList.get(i).getWorkstageName();
                String mId = mCheckList.get(i).getWorkstageId();
                // The remark typed in the list wins; the bean's own remark is the fallback when
                // the map has no entry for that id.
                String mInfo = workstageAdapter.mEditRemarkHash.containsKey(mId)
                        ? workstageAdapter.mEditRemarkHash.get(mId) : mCheckList.get(i).getRemark();
                workstageList.setWorkstageName(mName);
                workstageList.setWorkstageinfo(mInfo);
                wList.add(workstageList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are read; request code 10002 carries the picker's selected
        // paths.
        if (RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 10002:

                    mOrderPhotoList.clear();
                    // The picker's list replaces resultList, so removals and uploads work on the
                    // new selection.
                    resultList = bundle.getStringArrayList("select_result"); //用户选取的图片
                    for(String picPath : resultList) {
                        if(picPath != null) {
                            PicItem picItem = new PicItem(System.currentTimeMillis(), picPath, picPath);
                            if(mOrderPhotoList.size() < 9) {
                                // Inserting at index 0 reverses the order: picking a, b and c
                                // shows c, b, a. Null paths are skipped, and the list stops at
                                // nine items.
                                mOrderPhotoList.add(0, picItem);
                            }
                        }
                    }

                    photoAdapter.setDatas(mOrderPhotoList);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 功能：生成指定长度的随机数
     * char 字母 num 数字
     */
    public static String getCharAndNumr(int length) {
        // Builds the string one character at a time, picking letter or digit with even odds.
        // Letters are 97 plus 0 to 25, so 'a' to 'z'; digits are 0 to 9. Length 3 may give "a7k".
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // 输出字母还是数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 字符串
           if ("char".equalsIgnoreCase(charOrNum)) {
                // 只取小写字母
                random.nextInt(2);
                // 97 plus 0 to 25 gives one lowercase letter from 'a' to 'z'.
                val += (char) (random.nextInt(26) + 97);
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    private void addWorkStageBox(String clientId,String groupId,String workstageName,String workstageinfo){
        // Sends a stage name and info to the server. The success action does nothing; a status
        // other than 0 shows the server's info, and a request error shows a retry message.
        mGouLiaoApi.addWorkstage(clientId,groupId,workstageName,workstageinfo)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(new Func1<AddWorkstageResultBean, Boolean>() {
            @Override
            public Boolean call(AddWorkstageResultBean addworkstageresultbean) {
                boolean isSuccess = false;
                if(addworkstageresultbean == null){
                    return false;
                }
                if(addworkstageresultbean.getStatus()==0){
                    isSuccess = true;
                }
                if(!isSuccess){
                    baseShowMessage(addworkstageresultbean.getInfo());
                }
                return isSuccess;
            }
        })
        .subscribe(new Action1<AddWorkstageResultBean>() {
            @Override
            public void call(AddWorkstageResultBean addworkstageresultbean) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /*获取工序框*/
    private void showWorkStage(String clientId, int type){
        // Fetches the stages for this client and type, then adds the stored hand-made entries of
        // the same type before giving the list to the grid.
        mGouLiaoApi.getWorkstage(clientId,type)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GetWorkstageResultBean, Boolean>() {
                    @Override
                    public Boolean call(GetWorkstageResultBean getWorkstageResultBean) {
                        boolean isSuccess = false;
                        if(getWorkstageResultBean ==null){
                            return false;
                        }
                        if(getWorkstageResultBean.getStatus()==0){
                            isSuccess = true;
                        }
                        if(!isSuccess){
                            baseShowMessage(getWorkstageResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<GetWorkstageResultBean>() {
                    @Override
                    public void call(GetWorkstageResultBean getWorkstageResultBean) {
                       // A null result object leaves the grid as it was, including any stage
                       // already added by hand.
                       if(getWorkstageResultBean.getResultObject()!=null){
                           workstageGetList = getWorkstageResultBean.getResultObject();

                           //添加缓存的数据WorkstageID,WorkstageName,Type
                           String orderNnameArr = OrderPrefUtil.getProgrammeOrderStr();  //读取缓存

                           if(orderNnameArr!=null && !orderNnameArr.isEmpty()){

                               if(orderNnameArr.contains(",")){
                                   // Splits only at commas right after "-", 24 lowercase letters
                                   // or digits, "-" and 1 to 9 digits, so commas inside names
                                   // stay: "A,B-<id>-0,C-<id>-1" gives "A,B-<id>-0" and
                                   // "C-<id>-1".
                                   String [] orderNnameList = orderNnameArr.split("(?<=-[a-z0-9]{24}-\\d{1,9}),");
                                   for(int i = 0;i<orderNnameList.length;i++){
                                       // Splits at the last two hyphens only, so hyphens inside a
                                       // name stay: "Pre-cast-<id>-2" gives "Pre-cast", "<id>" and
                                       // "2".
                                       String[] oneOrder = orderNnameList[i].split("-(?=[^-]*-[^-]*$)|-(?=[^-]*$)");
                                       String name = oneOrder[0];
                                       String id = oneOrder[1];
                                       String mType = oneOrder[2];
                                       // Only entries of the screen's type are added; entries
                                       // stored for other types are skipped.
                                       if(Integer.parseInt(mType)==type){
                                           //添加
                                           GetWorkstageResultBean.ResultObject addWorkstage =new  GetWorkstageResultBean.ResultObject();
                                           addWorkstage.setClientID(clientId);
                                           addWorkstage.setGroupID(groupId);
                                           addWorkstage.setWorkstageName(name);
                                           addWorkstage.setWorkstageID(id);
                                           addWorkstage.setType(Integer.parseInt(mType));

                                           // Hand-made stages are appended after the server's
                                           // stages in the grid.
                                           workstageGetList.add(addWorkstage);

                                       }else{
                                           continue;
                                       }
                                   }
                               }else{
                                   // With no comma the whole string is one entry, split the same
                                   // way at its last two hyphens.
                                   String[] orderOneArray = orderNnameArr.split("-(?=[^-]*-[^-]*$)|-(?=[^-]*$)");
                                   String name = orderOneArray[0];
                                   String id = orderOneArray[1];
                                   String mType = orderOneArray[2];
                                   if(Integer.parseInt(mType)==type) {
                                       //添加
                                       GetWorkstageResultBean.ResultObject addWorkstage =new  GetWorkstageResultBean.ResultObject();
                                       addWorkstage.setClientID(clientId);
                                       addWorkstage.setGroupID(groupId);
                                       addWorkstage.setWorkstageName(name);
                                       addWorkstage.setWorkstageID(id);
                                       addWorkstage.setType(Integer.parseInt(mType));
                                       workstageGetList.add(addWorkstage);
                                   }
                               }

                               // Hands the merged list to the grid; stages added by hand earlier
                               // in this visit are replaced by this list.
                               baseQuickAdapter.setDatas(workstageGetList);

                           }else{
                               //添加
                               baseQuickAdapter.setDatas(workstageGetList);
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
}
