/*
 * Screen where the user fills in a work group's project details and a license image, then submits
 * them for certification. A tap on the next-step button runs getCheckData. It checks the fields in
 * order, uploads the cropped image, and on upload success calls getProjectApprove to post the
 * form. The server reply arrives in onResultSuccess or onFailed. The start date comes from a wheel
 * picker that is built once in initComponent and shown inside a dimmed popup. The image comes from
 * a picker and crop flow handled in onActivityResult.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ApproveProjectBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.datepicker.JudgeDate;
import com.dalrevex.gouliao.newsolution.base.datepicker.ScreenInfo;
import com.dalrevex.gouliao.newsolution.base.datepicker.WheelMain;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 完善资料的界面
 */
public class CompleteBasicActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    @BindView(R.id.edit_work_place)
    EditText mEditWorkPlace;
    @BindView(R.id.edit_work_developers)
    EditText editWorkDevelopers;
    @BindView(R.id.edit_work_supervisor)
    EditText editWorkSupervisor;
    @BindView(R.id.edit_work_unit)
    EditText editWorkUnit;
    @BindView(R.id.edit_work_area)
    EditText editWorkArea;
    @BindView(R.id.edit_work_cost)
    EditText editWorkCost;
    @BindView(R.id.edit_work_type)
    EditText editWorkType;
    @BindView(R.id.edit_start_date)
    TextView editStartDate;

    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    private Context mContext;
    /**
     * Local path of the cropped license image. It stays empty until a crop succeeds, and
     * getCheckData refuses to submit while it is empty.
     */
    private String mAvatarPic = "";
    /**
     * The work strings and startDate are copies taken in getCheckData. getProjectApprove reads
     * them later, after the asynchronous upload returns.
     */
    private String workPlace;
    private String workDeveloper;
    private String workSupervisor;
    private String workUnit;
    private String workArea;
    private String workCost;
    private String workType;
    private String startDate;
    private String mGroupId;
    private SimpleDateFormat sdf;
    /**
     * Start date in epoch milliseconds. It keeps its previous value, 0 at first, when startDate
     * fails to parse.
     */
    private long updateTime;
    /**
     * Today's date as year-month-day with no zero padding. It seeds the picker and is used by the
     * popup's current-date button.
     */
    private String verTime;
    /**
     * First URL returned by the upload, sent as the only license image.
     */
    private String imgUrl;

    private String mProjectName;
    private ProgressDialog mProgressDialog;
    private HttpRequestCallback mHttpRequestCallback;
    private PopupWindow popupWindow;
    /**
     * Built once in selectDate and reused by every popup. Each popup adds it to its own layout and
     * must remove it again before closing.
     */
    private View timePickerview;
    private WheelMain wheelMain;
    /**
     * Shared by selectDate and getProjectApprove to parse yyyy-MM-dd text in the default time
     * zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Opens the single-image picker, whose result comes back to onActivityResult.
     */
    @OnClick(R.id.iv_license)
    void licenseClick(){
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_work_goup_info);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvNextStep.setOnClickListener(this);
        mIvLicense.setOnClickListener(this);
        editStartDate.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("保存中...");
        String pattern = "yyyy-MM-dd";
        sdf = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        int year= calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 and the +1 turns it into 1. Neither
        // month nor day is zero-padded in the resulting string.
        int month= calendar.get(Calendar.MONTH)+1;
        int day= calendar.get(Calendar.DAY_OF_MONTH);
        String CurrentTime = year + "-" + month + "-" + day;
        verTime=CurrentTime;
        Time t = new Time();
        t.setToNow(); // 取得系统时间
        selectDate();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so cancelling the picker or the crop keeps the previously
        // chosen image; a failed crop shows its error.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 10002 brings back a list under select_result. Only its first path goes
            // to the cropper, whose result returns under Crop.REQUEST_CROP.
            if (requestCode == 10002) {
                // 需要裁剪
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                File file = new File(resultList.get(0));
                new CropUtils()
                        .registerCrop(this)
                        .beginCrop(Uri.fromFile(file));
            } else if (requestCode == Crop.REQUEST_CROP) {
                // 设置截取后的图片
                Uri uri = Crop.getOutput(data);
                mAvatarPic = uri.getPath();
                ImageLoaderHelper.loadImage("file:///" + mAvatarPic,mIvLicense);
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR) {
            // 裁剪图片失败
            ToastUtils.showShort(Crop.getError(data).getMessage());
        }
    }

    //读取传入参数
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // groupId becomes the group id of the certification request built in getProjectApprove.
        mGroupId = bundle.getString("groupId");
        mProjectName = bundle.getString("projectName");
    }

    /**
     * 监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Ids other than the three handled here fall through without any action.
        switch (v.getId()) {
            case R.id.edit_start_date:
            getSelectDate(timePickerview);
            break;
            case R.id.iv_license:
                // 打开单图选择
                ImageSelectorHelper.getInstance(this).executeSingleImage();
                break;
            case R.id.tv_next_step:
                //保存数据到服务器
                getCheckData();
                break;
        }
    }
    /**
     * 开工时间处理方法
     */
    private void getSelectDate(View popView){
        // Each call builds a new full-screen, focusable popup around the shared picker view passed
        // in. It also dims the activity window to half opacity until dismissPopwindow restores it.
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_start_pop,null);
        popupWindow = new PopupWindow(contentView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        TextView tvCurrent = (TextView)contentView.findViewById(R.id.tv_current);//当前
        TextView tvCancel = (TextView)contentView.findViewById(R.id.tv_cancel);//取消
        TextView tvOk = (TextView)contentView.findViewById(R.id.tv_ok);//确定
        LinearLayout ll_pop = (LinearLayout) contentView.findViewById(R.id.ll_pop);
        // A view that already has a parent cannot be added again, so each button below removes
        // popView before dismissing.
        ll_pop.addView(popView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.showAtLocation(contentView,Gravity.CENTER,0,0);
        tvCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current-date button writes today's verTime string, which has no zero
                // padding.
                editStartDate.setText(verTime);
                ll_pop.removeView(popView);
                dismissPopwindow();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_pop.removeView(popView);
                dismissPopwindow();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK writes the wheels' value as text, and getProjectApprove later parses that
                // text with yyyy-MM-dd.
                editStartDate.setText(wheelMain.getTime());
                ll_pop.removeView(popView);
                dismissPopwindow();
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void selectDate(){
        // Inflates the picker once and sets its wheels to verTime. If JudgeDate rejects verTime or
        // parsing throws, the calendar keeps the current moment, which is the same day.
        LayoutInflater inflater = LayoutInflater.from(this);
        timePickerview = inflater.inflate(R.layout.layout_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timePickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(verTime, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(verTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Unlike the +1 in initComponent, the month here stays 0-based when passed to
        // initDateTimePicker.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMain.initDateTimePicker(year, month, day);
    }
    private void dismissPopwindow(){
        // Acts only while a popup is showing, so extra calls do nothing. Nulling the reference and
        // restoring full opacity undo what getSelectDate set up.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow=null;
            WindowManager.LayoutParams paramsA = getWindow().getAttributes();
            paramsA.alpha =  1.0f;
            getWindow().setAttributes(paramsA);
        }
    }
    /**
     * 检查输入框数据
     */
    private void getCheckData() {
        // Fields are checked in screen order, and the first empty one stops submission with its
        // own toast. Only emptiness is checked, so area and cost are sent as whatever text was
        // typed.
        workPlace = mEditWorkPlace.getText().toString();
        workDeveloper = editWorkDevelopers.getText().toString();
        workSupervisor = editWorkSupervisor.getText().toString();
        workUnit = editWorkUnit.getText().toString();
        workArea = editWorkArea.getText().toString();
        workCost = editWorkCost.getText().toString();
        workType = editWorkType.getText().toString();
        startDate = editStartDate.getText().toString();
        if (TextUtils.isEmpty(workPlace)) {
            ToastUtils.showShort("请输入承建单位");
            return;
        }
        if (TextUtils.isEmpty(workDeveloper)) {
            ToastUtils.showShort("请输入开发商名称");
            return;
        }
        if (TextUtils.isEmpty(workSupervisor)) {
            ToastUtils.showShort("请输入监理名称");
            return;
        }
        if (TextUtils.isEmpty(workUnit)) {
            ToastUtils.showShort("请输入设计单位");
            return;
        }
        if (TextUtils.isEmpty(workArea)) {
            ToastUtils.showShort("请输入建筑面积");
            return;
        }
        if (TextUtils.isEmpty(workCost)) {
            ToastUtils.showShort("请输入工程造价");
            return;
        }
        if (TextUtils.isEmpty(workType)) {
            ToastUtils.showShort("请输入结构类型");
            return;
        }
        if(TextUtils.isEmpty(startDate)){
            ToastUtils.showShort("请输入开工时间");
            return;
        }
        if (StringUtils.checkEmpty(mAvatarPic)) {
            ToastUtils.showShort("请您上传施工许可证或企业营业执照");
            return;
        }
            // The dialog stays up across the upload and the post. In this method, only an upload
            // failure dismisses it.
            mProgressDialog.show();
            UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
            if (StringUtils.checkEmpty(mAvatarPic)) {// 使用默认图片
                File file = new File(Constant.WORK_GROUP_AVATAR_PATH);
                if (!file.exists()) {
                    FileUtils.copyAssetToSDCard(getAssets(), "work_group_default_avatar.png", Constant.WORK_GROUP_AVATAR_PATH);
                }
                mAvatarPic = Constant.WORK_GROUP_AVATAR_PATH;
            }
            // The upload runs asynchronously. On success the form is posted even when the returned
            // list is empty, and in that case imgUrl keeps its earlier value.
            uploadImageHelper.uploadImage(mAvatarPic, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> list) {
                    if (list != null && list.size() > 0) {
                        imgUrl = list.get(0);
                    }
                    getProjectApprove();
                }

                @Override
                public void onFailure() {
                    mProgressDialog.dismiss();
                }
            });
    }

    /**
     * Copies the values saved by getCheckData into the request bean and converts the start date to
     * epoch milliseconds at local midnight. It then posts with the action tag 认证, which the
     * callbacks below match.
     */
    private void getProjectApprove() {
        ApproveProjectBean mApproveProject=new ApproveProjectBean();
        mApproveProject.setClientID(String.valueOf(getUser_2().getClientId()));
        mApproveProject.setGroupID(mGroupId);
        mApproveProject.setConstructionUnit(workPlace);
        mApproveProject.setDevelopers(workDeveloper);
        mApproveProject.setSupervision(workSupervisor);
        mApproveProject.setArchitect(workUnit);
        mApproveProject.setFloorage(workArea);
        mApproveProject.setProjectCost(workCost);
        mApproveProject.setStructTypes(workType);
        try {
            // Lenient numeric parsing accepts unpadded month and day, so text from the
            // current-date button parses as well.
            updateTime = dateFormat.parse(startDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mApproveProject.setStartTime(updateTime);
        // License images go out as a list holding just the one uploaded URL.
        ArrayList<String> strList = new ArrayList<>();
        strList.add(imgUrl);
        mApproveProject.setLicenseImg(strList);
        Rest.API.post("group/cert/apply",mApproveProject,ApproveProjectBean.class,"认证",this);
    }
    @Override
    public void onResultSuccess(Object obj, String action) {
        // The reply arrives as ApproveProjectBean because that class was passed as the response
        // type in the post.
        ApproveProjectBean mApprove = (ApproveProjectBean)obj;
        if ("认证".equals(action)){
            ToastUtils.showShort(mApprove.getInfo());
            // Result code 100 is returned to the caller before the screen closes.
            setResult(100);
            finish();
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // Failures show the server's message and leave the form open.
        if ("认证".equals(action)) {
            ToastUtils.showShort(message);
        }
    }
}
