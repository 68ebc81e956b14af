/*
 * Screen that records a percentage, a summary, a completion day and photos for one construction
 * type of a building layer, and submits them. The extras read in initBundle fix the layer and the
 * four stored percentages. initComponent then picks the type (layer 0 uses the foundation type,
 * other layers take the checked radio button) and sets the seek bar so it cannot drop below the
 * stored value. Submitting uploads the picked photos first, joins their URLs, and only then
 * validates and posts the entry through addProgress. Secondary and decoration entries need the
 * main structure at 100%; otherwise a dialog can call progressFinish to mark it done. After a
 * successful post a local broadcast is sent and FloorStatusAty is reopened with the updated
 * percentages.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddWorksProgrammeResultBean;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.beans.ProgressFinishResultBean;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.dialog.AddProgrammeDialog;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 功能: 进度发布界面
 */
public class ProgressPublishActivity extends BaseExtActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llyt_type)
    LinearLayout llyt_type;
    //进度类型
    @BindView(R.id.rb_type)
    RadioGroup rb_type;
    @BindView(R.id.rb_type_subject)
    RadioButton rb_type_subject;
    @BindView(R.id.rb_type_twice)
    RadioButton rb_type_twice;
    @BindView(R.id.rb_type_decorate)
    RadioButton rb_type_decorate;
    //进度条
    @BindView(R.id.tv_progress_type)
    TextView tv_progress_type;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.tv_process)
    TextView tv_process;

    @BindView(R.id.et_summary)
    EditText et_summary;
    @BindView(R.id.gv_publish_pic)
    MyGridView gv_publish_pic;
    private MemoUploadPhotoAdapter publishPicAdapter; //九宫格图片适配器
    private List<PicItem> mPublishPicList; //九宫格图片

    @BindView(R.id.llyt_completed_time)
    LinearLayout llyt_completed_time;
    @BindView(R.id.tv_completed_time)
    TextView tv_completed_time; //选择时间

    @Inject
    GouLiaoApi mGouLiaoApi;
    @BindView(R.id.btn_progress_submit)
    TextView btn_progress_submit; //提交

    private Calendar mCalendar;

    /**
     * Floor for the seek bar. It is reset from the per-type stored value whenever the type
     * changes.
     */
    private int layerProgress; //当前类型的已有进度
    /**
     * Holds either the stored percentage itself or five times the bar position.
     */
    private int mProgress; //选择之后的进度
    private String clientId;
    private String clientName;
    private String groupId;

    private String buildingId;
    private int layerNum;
    private int constructionType; //进度类型 0基础1主体2二次3装饰
    private int basisProgress; //基础进度
    private int subjectProgress; //主体结构
    private int twiceProgress; //二次结构
    private int decorateProgress; //装饰工程
    //当前的进度
    private int mBasisProgress;
    private int mSubjectProgress;
    private int mTwiceProgress;
    private int mDecorateProgress;
    /**
     * Local paths of the picked photos. They are passed to the picker as the preselection and to
     * UploadImageHelper on submit; onActivityResult replaces the whole list.
     */
    private ArrayList<String> resultList = new ArrayList<String>();

    /**
     * Comma-joined upload URLs built in initUrl, or an empty string when the URL list is empty.
     */
    private String imgs;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_progress_publish);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getInt yields 0 for a missing key, so an absent layerNum puts the screen into
        // foundation mode.
        layerNum = bundle.getInt("layerNum");
        clientId = bundle.getString("clientId");
        // The user name comes from the logged-in user, not from the extras.
        clientName = getUser_2().getUserName();
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        basisProgress = bundle.getInt("basisProgress");
        subjectProgress = bundle.getInt("subjectProgress");
        twiceProgress = bundle.getInt("twiceProgress");
        decorateProgress = bundle.getInt("decorateProgress");

        mBasisProgress = basisProgress;
        mSubjectProgress = subjectProgress;
        mTwiceProgress = twiceProgress;
        mDecorateProgress = decorateProgress;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the date row and the submit button go through onClick; the radio group and the seek
        // bar get their own listeners in initComponent.
        llyt_completed_time.setOnClickListener(this);
        btn_progress_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_completed_time:
                // Only the shown text changes; mCalendar keeps the day captured in initComponent,
                // so the picker reopens on that day every time.
                initChangeTimeDialog().setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
                    @Override
                    public void onClick(int year, String month, String day) {
                        String completedTimeStr = String.valueOf(year) + "-" + month + "-" + day;
                        tv_completed_time.setText(completedTimeStr);
                    }
                });
                break;
            case R.id.btn_progress_submit:
                // Submitting starts with the photo upload; validation runs only after the upload
                // succeeds.
                initUrl();
                break;
        }
    }

    /**
     * 功能: 进度发布
     */
    private void initPublish() {
        // Called only from the upload success callback, so imgs has been assigned by the time the
        // checks below read it.
        try {
            String summaryText = et_summary.getText().toString().trim(); //进度描述
            String yMd = tv_completed_time.getText().toString().trim();
            long currentTime = System.currentTimeMillis();
            Date currentData = new Date(currentTime);
            SimpleDateFormat time_Hms = new SimpleDateFormat("HH-mm-ss", Locale.CHINA);
            String Hms = time_Hms.format(currentData);
            // The picked day gets the current clock time. For today the parsed value drops the
            // milliseconds and therefore stays at or below currentTime, so the check passes; any
            // later day fails it.
            String finishTimeStr = yMd + "-" + Hms;
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.CHINA);
            long finishTime = sdr.parse(finishTimeStr).getTime();
            // A completion day after today is rejected with a toast, and nothing is sent.
            if (finishTime > currentTime){
                baseHideProgress();
                ToastUtils.showShort("完成时间必须小于选择时刻当天的时间");
            }else {
                // Each type blocks an entry that changes nothing. When the stored value is below
                // 100, a summary, a photo or a raised percentage is enough; at 100 the bar is
                // locked, so only a summary or a photo counts. Example: stored 40, bar left at 40,
                // no text and no photos gives a diff of 0 and the toast.
                switch (constructionType) {
                    case 0: //基础进度
                        if (basisProgress == 100) {
                            if (summaryText.isEmpty() && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                            } else {
                                // Foundation entries are sent with layer number 0 and type code 0.
                                progressPublish(clientId, clientName, groupId, finishTime,
                                        buildingId, 0, 0,
                                        mProgress, summaryText, imgs);
                            }
                        } else {
                            int basisDiff = mProgress - basisProgress;
                            if (summaryText.isEmpty() && basisDiff == 0 && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                            } else {
                                progressPublish(clientId, clientName, groupId, finishTime,
                                        buildingId, 0, 0,
                                        mProgress, summaryText, imgs);
                            }
                        }
                        break;
                    case 1: //主体结构
                        // Same two-level check as the foundation branch, but with the real layer
                        // number and type code 1.
                        if (subjectProgress == 100) {
                            if (summaryText.isEmpty() && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                            } else {
                                progressPublish(clientId, clientName, groupId, finishTime,
                                        buildingId, layerNum, 1,
                                        mProgress, summaryText, imgs);
                            }
                        } else {
                            int subjectDiff = mProgress - subjectProgress;
                            if (summaryText.isEmpty() && subjectDiff == 0 && imgs.isEmpty()) {
                                baseHideProgress();
                                ToastUtils.showShort("请选择进度");
                            } else {
                                progressPublish(clientId, clientName, groupId, finishTime, buildingId,
                                        layerNum, 1, mProgress, summaryText, imgs);
                            }
                        }
                        break;
                    case 2: //二次结构
                        if (subjectProgress == 100) { //x层楼以下主体完工之后才能填写x层二次结构进度
                            if (twiceProgress == 100) { //x层楼二次结构进度完成
                                if (summaryText.isEmpty() && imgs.isEmpty()) {
                                    baseHideProgress();
                                    ToastUtils.showShort("请选择进度");
                                } else {
                                    progressPublish(clientId, clientName, groupId, finishTime, buildingId,
                                            layerNum, 2, mProgress, summaryText, imgs);
                                }
                            } else { //x层二次结构进度未完成
                                int twiceDiff = mProgress - twiceProgress;
                                if (summaryText.isEmpty() && twiceDiff == 0 && imgs.isEmpty()) {
                                    baseHideProgress();
                                    ToastUtils.showShort("请选择进度");
                                } else {
                                    progressPublish(clientId, clientName, groupId, finishTime, buildingId,
                                            layerNum, 2, mProgress, summaryText, imgs);
                                }
                            }
                        } else {
                            baseHideProgress(); //主体结构未完工直接填写x层二次结构进度
                            String msg = String.valueOf(layerNum) + "层及以下主体未完工，" + "\n" +
                                    "如果要新建" + String.valueOf(layerNum) + "层二次结构进度，" + "\n" +
                                    "必须默认" + String.valueOf(layerNum) + "层及以下主体进度100%";
                            // Confirming this dialog only marks the main structure finished; the
                            // user has to press submit again to send the entry.
                            initDialog(msg);
                        }
                        break;
                    case 3: //装饰工程
                        if (subjectProgress == 100) { //x层楼以下主体完工之后才能填写x层装饰工程进度
                            if (decorateProgress == 100) { //x层楼装饰工程进度完成
                                if (summaryText.isEmpty() && imgs.isEmpty()) {
                                    baseHideProgress();
                                    ToastUtils.showShort("请选择进度");
                                } else {
                                    progressPublish(clientId, clientName, groupId, finishTime, buildingId,
                                            layerNum, 3, mProgress, summaryText, imgs);
                                }
                            } else { //x层装饰工程进度未完成
                                int decorateDiff = mProgress - decorateProgress;
                                if (summaryText.isEmpty() && decorateDiff == 0 && imgs.isEmpty()) {
                                    baseHideProgress();
                                    ToastUtils.showShort("请选择进度");
                                } else {
                                    progressPublish(clientId, clientName, groupId, finishTime, buildingId,
                                            layerNum, 3, mProgress, summaryText, imgs);
                                }
                            }
                        } else {
                            baseHideProgress(); //主体结构未完工直接填写x层装饰工程进度
                            String msg = String.valueOf(layerNum) + "层及以下主体未完工，" + "\n" +
                                    "如果要新建" + String.valueOf(layerNum) + "层装饰工程进度，" + "\n" +
                                    "必须默认" + String.valueOf(layerNum) + "层及以下主体进度100%";
                            initDialog(msg);
                        }
                        break;
                }
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    /**
     * 功能: 图片上传
     */
    private void initUrl() {
        // The spinner shown here is hidden again by the upload failure, a validation message, the
        // dialog branch or the request outcome.
        baseShowProgress("加载中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
        uploadImageHelper.uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // Example: URLs u1 and u2 build "u1,u2," and the substring drops the trailing
                // comma. An empty URL list gives imgs = "".
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < urls.size(); i++) {
                    String photoUrl = urls.get(i).toString().trim();
                    buf.append(photoUrl).append(",");
                }
                if (buf.length()>0){
                    imgs = buf.substring(0,buf.length() - 1);
                }else {
                    imgs = "";
                }
                initPublish();
            }

            @Override
            public void onFailure() {
                baseHideProgress();
                ToastUtils.showShort("上传失败");
            }
        });
    }

    @Override
    public void initComponent() {
        // Injection fills mGouLiaoApi before any request can be made from this screen.
        DaggerProgressPublishComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();

        //进度类型
        if (layerNum == 0) { //基础进度
            llyt_type.setVisibility(View.GONE);
            tv_title.setText("更新基础进度");
            constructionType = 0; //基础进度
            tv_progress_type.setText("基础工程进度：");
            layerProgress = basisProgress;
        } else { //x层进度
            llyt_type.setVisibility(View.VISIBLE);
            tv_title.setText("更新" + layerNum + "层进度");
            // The button the layout leaves checked decides the starting type.
            if (rb_type_subject.isChecked()) { //主体结构
                constructionType = 1;
                tv_progress_type.setText("主体结构进度：");
                layerProgress = subjectProgress;
            } else if (rb_type_twice.isChecked()) { //二次结构
                constructionType = 2;
                tv_progress_type.setText("二次结构进度：");
                layerProgress = twiceProgress;
            } else if (rb_type_decorate.isChecked()) { //装饰工程
                constructionType = 3;
                tv_progress_type.setText("装饰工程进度：");
                layerProgress = decorateProgress;
            }
        }
        //当前日期
        mCalendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        Date currentData = new Date(currentTime);
        SimpleDateFormat time_Hms = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String yMd = time_Hms.format(currentData);
        // Preset to today, so a submission without a picked day is dated today.
        tv_completed_time.setText(yMd);
        //切换进度类型
        rb_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type resets the bar, the photos and the summary, so content picked for
                // one type is not sent with another.
                switch (checkedId){
                    case R.id.rb_type_subject:
                        constructionType = 1;
                        tv_progress_type.setText("主体结构进度：");
                        layerProgress = subjectProgress;
                        initProgress();
                        //清空缓存
                        mPublishPicList.clear();
                        resultList.clear();
                        publishPicAdapter.notifyDataSetChanged();
                        et_summary.setText("");
                        break;
                    case R.id.rb_type_twice:
                        constructionType = 2;
                        tv_progress_type.setText("二次结构进度：");
                        layerProgress = twiceProgress;
                        initProgress();
                        //清空缓存
                        mPublishPicList.clear();
                        resultList.clear();
                        publishPicAdapter.notifyDataSetChanged();
                        et_summary.setText("");
                        break;
                    case R.id.rb_type_decorate:
                        constructionType = 3;
                        tv_progress_type.setText("装饰工程进度：");
                        layerProgress = decorateProgress;
                        initProgress();
                        //清空缓存
                        mPublishPicList.clear();
                        resultList.clear();
                        publishPicAdapter.notifyDataSetChanged();
                        et_summary.setText("");
                        break;
                }
            }
        });
        /*****************************************************选择进度条*********************************************/
        initProgress();
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar moves in steps of 5 percent and is clamped at the stored value. With
                // layerProgress 40 the floor is step 8: dragging to step 6 snaps back and keeps
                // 40%, while dragging to step 12 gives 60%.
                if (progress < layerProgress / 5) {
                    sb_progress.setProgress(layerProgress / 5);
                    tv_process.setText(layerProgress + "%");
                    mProgress = layerProgress;
                } else {
                    tv_process.setText(progress * 5 + "%");
                    mProgress = progress * 5;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        /*******************************************九宫格********************************************/
        mPublishPicList = new ArrayList<>();
        publishPicAdapter = new MemoUploadPhotoAdapter(this, mPublishPicList);
        publishPicAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Asks the picker for up to 9 images, passing the current paths as already
                // selected; the result comes back in onActivityResult.
                ImageSelectorHelper.getInstance(ProgressPublishActivity.this).executeMultiImage(9,resultList);
            }
        });
        gv_publish_pic.setAdapter(publishPicAdapter);
        publishPicAdapter.notifyDataSetChanged();
    }
    /**
     * 功能: 初始化进度条
     */
    private void initProgress() {
        // A finished type (100%) locks the bar, so only a summary and photos can still be added.
        // Otherwise the bar starts at the stored value; for example, 35 puts the bar at step 7 and
        // shows 35%.
        if (layerProgress == 100) {
            mProgress = 100;
            sb_progress.setProgress(layerProgress/5);
            tv_process.setText(layerProgress + "%");
            sb_progress.setEnabled(false);
        } else {
            mProgress = layerProgress;
            sb_progress.setProgress(layerProgress / 5);
            tv_process.setText(layerProgress + "%");
            sb_progress.setEnabled(true);
        }
    }

    /**
     * 功能: 填写二构、装饰工程进度弹框
     */
    private void initDialog(String text) {
        // Only the secondary and decoration branches open this dialog, with a message that names
        // the layer.
        new AddProgrammeDialog(this, "提示", text
                , "取消", "确定"
                , new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                // Runs only on the confirm button; the cancel button does nothing.
                layerProgressFinish(clientId, groupId, buildingId, layerNum);
            }

            @Override
            public void onLeftClick() {

            }
        }).show();
    }
    /**
     * 功能: 日期选择器
     */
    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        // Calendar months are zero-based, hence the +1.
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
                String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }
    /**
     * 功能:完工接口
     */
    private void layerProgressFinish(String clientId, String groupId, String buildingId, int layerNum) {
        // The response counts as success when status is 0 or info is "Success". Only then is
        // subjectProgress raised, which lets the next secondary or decoration submit pass the
        // main-structure check.
        mGouLiaoApi.progressFinish(clientId, groupId, buildingId, layerNum)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ProgressFinishResultBean, Boolean>() {
                    @Override
                    public Boolean call(ProgressFinishResultBean progressFinishResultBean) {
                        boolean isSuccess = false;
                        if (progressFinishResultBean.getStatus() == 0){
                            isSuccess = true;
                        }else if ("Success".equals(progressFinishResultBean.getInfo())){
                            isSuccess = true;
                        }else {
                            isSuccess = false;
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<ProgressFinishResultBean>() {
            @Override
            public void call(ProgressFinishResultBean s) {
                //填写二构、装饰工程时主体结构进度变为100%
                subjectProgress = 100;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }
    /**
     * 功能:进度提交
     * @param clientId  客户ID
     * @param clientName 用户名
     * @param groupId 组ID
     * @param finishTime 完成时间
     * @param buildingId    楼栋ID
     * @param layerNum   楼层号
     * @param constructionType 施工类型（0基础，1主体，2二次结构，3装饰）
     * @param mProgress 进度百分比
     * @param summaryText 进度描述
     * @param imgs  进度图片
     */
    private void progressPublish(String clientId, String clientName, String groupId, long finishTime, String buildingId,
                                 int layerNum, int constructionType, int mProgress, String summaryText, String imgs) {
        // These parameters shadow the fields with the same names, so the callbacks below use the
        // values passed in.
        mGouLiaoApi
                .addProgress(clientId, clientName, groupId, finishTime, buildingId, layerNum, constructionType,
                        mProgress, summaryText, imgs, null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AddWorksProgrammeResultBean, Boolean>() {
                    @Override
                    public Boolean call(AddWorksProgrammeResultBean addWorksProgrammeResultBean) {
                        boolean isSuccess = false;
                        // A null body or a non-zero status ends the flow here with the spinner
                        // hidden; for a non-zero status the server's info is also shown.
                        if (addWorksProgrammeResultBean == null) {
                            isSuccess = false;
                            baseHideProgress();
                        } else {
                            isSuccess = (addWorksProgrammeResultBean.getStatus() == 0);
                            if (!isSuccess) {
                                baseHideProgress();
                                baseShowMessage(addWorksProgrammeResultBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<AddWorksProgrammeResultBean>() {
            @Override
            public void call(AddWorksProgrammeResultBean addWorksProgrammeResultBean) {
                baseHideProgress();
                //传递数据
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putString("buildingId", buildingId);
                bundle.putInt("layerNum", layerNum);
                // The edited type carries the submitted percentage; the other types carry the
                // values received in the extras, except that secondary and decoration entries
                // carry the current main-structure value.
                switch (constructionType){
                    case 0: //基础进度
                        bundle.putInt("basisProgress", mProgress);
                        bundle.putInt("subjectProgress", mSubjectProgress);
                        bundle.putInt("twiceProgress",mTwiceProgress );
                        bundle.putInt("decorateProgress", mDecorateProgress);
                        break;
                    case 1: //主体结构
                        bundle.putInt("basisProgress", mBasisProgress);
                        bundle.putInt("subjectProgress", mProgress);
                        bundle.putInt("twiceProgress",mTwiceProgress );
                        bundle.putInt("decorateProgress", mDecorateProgress);
                        break;
                    case 2: //二次结构
                        bundle.putInt("basisProgress", mBasisProgress);
                        bundle.putInt("subjectProgress", subjectProgress);
                        bundle.putInt("twiceProgress",mProgress );
                        bundle.putInt("decorateProgress", mDecorateProgress);
                        break;
                    case 3: //装饰工程
                        bundle.putInt("basisProgress", mBasisProgress);
                        bundle.putInt("subjectProgress", subjectProgress);
                        bundle.putInt("twiceProgress",mTwiceProgress );
                        bundle.putInt("decorateProgress", mProgress);
                        break;
                }
                //发送广播,刷新楼栋状态
                final Intent in = new Intent("com.dalrevex.refresh.floor.status");
                LocalBroadcastManager.getInstance(ProgressPublishActivity.this).sendBroadcast(in);
                //刷新界面
                if (FloorStatusAty.activityInstance != null){
                    FloorStatusAty.activityInstance.finish();
                    IntentUtils.showActivity(ProgressPublishActivity.this, FloorStatusAty.class, bundle);
                    ActivityStack.getInstance().finishActivity();
                }else {
                    IntentUtils.showActivity(ProgressPublishActivity.this, FloorStatusAty.class, bundle);
                    ActivityStack.getInstance().finishActivity();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseHideProgress();
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current photos untouched.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == 10002) {
                mPublishPicList.clear();
                // The picker's list replaces resultList entirely, so it is also what the next
                // upload sends.
                resultList = bundle.getStringArrayList("select_result");
                for (String picPath : resultList) {
                    if (picPath != null) {
                        PicItem picItem = new PicItem(System.currentTimeMillis(), picPath,
                                picPath);
                        if (mPublishPicList.size() < 9) {
                            // Inserting at index 0 reverses the order: paths a, b, c show as c, b,
                            // a. Entries beyond 9 are left out of the grid but stay in resultList.
                            mPublishPicList.add(0, picItem);
                        }
                    }
                }
                publishPicAdapter.setDatas(mPublishPicList);
                publishPicAdapter.notifyDataSetChanged();
            }
        }
    }
}
