/*
 * Collects a work group's project details for authentication and hands them to a presenter for
 * submission. initBundle reads the user data and any existing record. initComponent then either
 * locks the form in read-only mode, when the record's status is "0" or "1", or prefills it and
 * asks the presenter for three option lists, which return through the set*List callbacks. The user
 * fills fields through pick dialogs, a date dialog and the city screen. submitClick runs
 * checkData, and only an empty result calls saveAuthentication. getAuthenticationBeanJson packs
 * the form into JSON, and jumpToCompletDone closes the flow.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.AuthenticationBean;
import com.dalrevex.gouliao.common.service.entity.ProjectTypeListBean;
import com.dalrevex.gouliao.common.service.entity.WorkGroupImproveBean;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.SelectItemDialog;
import com.dalrevex.gouliao.common.ui.widget.CommonSpinnerLayout;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.CompleteDoneAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic.CompleteBasicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * desc   : 完善项目信息
 *
 */
public class CompleteProjectActivity extends BaseExtActivity implements CompleteProjectContract.View {

    @BindView(R.id.edit_project_name)
    EditText mEditProjectName;//项目名称
    /**
     * Each choice has a spinner for editing and a TextView that is shown in its place in read-only
     * mode. initComponent decides which of the pair is visible.
     */
    @BindView(R.id.spinner_project_dept_type)
    CommonSpinnerLayout mSpinnerProjectDeptType;//项目部类别
    @BindView(R.id.tv_project_dept_type)
    TextView mTvProjectDeptType;//已认证项目部类别
    @BindView(R.id.spinner_project_type)
    CommonSpinnerLayout mSpinnerProjectType;//项目类型
    @BindView(R.id.tv_project_type)
    TextView mTvProjectType;//已认证项目类型
    @BindView(R.id.spinner_select_area)
    CommonSpinnerLayout mSpinnerSelectArea;//地区
    @BindView(R.id.tv_select_area)
    TextView mTvSelectArea;//已认证项目所属区域
    @BindView(R.id.spinner_owner_type)
    CommonSpinnerLayout mSpinnerOwnerType;//业主类型
    @BindView(R.id.tv_owner_type)
    TextView mTvOwnerType;//已认证项目所属业主类型
    @BindView(R.id.spinner_project_progress)
    CommonSpinnerLayout mSpinnerProjectProgress;//工程进度
    @BindView(R.id.tv_project_progress)
    TextView mTvProjectProgress;//已认证项目工程进度
    @BindView(R.id.spinner_start_time)
    CommonSpinnerLayout mSpinnerStartTime;//开工时间
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;//已认证项目开工时间
    @BindView(R.id.spinner_end_time)
    CommonSpinnerLayout mSpinnerEndTime;//完工时间
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;//已认证项目完工时间
    @BindView(R.id.edit_project_price)
    EditText mEditProjectPrice;//工程造价
    @BindView(R.id.edit_remark)
    EditText mEditRemark;//项目描述
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;//提交

    /**
     * Filled by the Dagger injection in initComponent. The calls in this class go through
     * mPresenter instead.
     */
    @Inject
    CompleteProjectPresenter mCompleteProjectPresenter;
    /**
     * Assigned only in setPresenter. It must be set before initComponent reaches its load calls,
     * or those calls fail on null.
     */
    private CompleteProjectContract.Presenter mPresenter;

    /**
     * Set once in initComponent, so every date dialog opens on the day the screen was created, not
     * on the date already chosen.
     */
    private Calendar mCalendar;

    /**
     * Read from the bundle key "groupId" and sent in the JSON.
     */
    private String mGroupId; //群编号
    public static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";//姓名
    public static final String EXTRA_MOBILE = "EXTRA_MOBILE";//手机号
    public static final String EXTRA_WORK_PLACE = "EXTRA_WORK_PLACE";//工作地点
    public static final String EXTRA_STR_IMAGE = "EXTRA_STR_IMAGE";//照片名称
    public static final String EXTRA_OBJECT = "EXTRA_OBJECT";//群详情 已认证状态显示数据
    /**
     * Read from the bundle key "projectName", but the JSON takes the project name from
     * mEditProjectName instead.
     */
    private String mProjectName;//项目名称
    private String mUserName;//姓名
    private String mMobile;//手机号
    private String mWorkPlace;//工作地点
    private String mStrImage;//照片
    private WorkGroupImproveBean mWorkGroupImproveBean;//群详情 已认证状态显示数据
    /**
     * mCity and mDistrict are kept apart from the spinner text because the spinner shows them
     * joined, while the JSON needs them as separate fields.
     */
    private String mCity;//市
    private String mDistrict;//区


    @OnClick(R.id.spinner_project_dept_type)
    void projectDeptTypeClick() {
        SelectItemDialog selectItemDialog = new SelectItemDialog(this);
        selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(String selectedValue) {
                mSpinnerProjectDeptType.setText(selectedValue);
            }
        });
        // mProjectDeptType stays null until setProjectDepTypeList runs, so a click before that
        // load returns passes null to the dialog.
        selectItemDialog.setHint("项目部类别").setDataList(mProjectDeptType).show();
    }

    @OnClick(R.id.spinner_project_type)
    void projectTypeClick() {
        SelectItemDialog selectItemDialog = new SelectItemDialog(this);
        selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(String selectedValue) {
                mSpinnerProjectType.setText(selectedValue);
            }
        });
        // mProjectTypeList stays null until setProjectTypeList runs.
        selectItemDialog.setHint("项目类型").setDataList(mProjectTypeList).show();
    }

    @OnClick(R.id.spinner_select_area)
    void selectAreaClick() {
        // Request code 10003 must match the case in onActivityResult, which reads the chosen city
        // and district.
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, 10003);
    }

    @OnClick(R.id.spinner_owner_type)
    void ownerTypeClick() {
        SelectItemDialog selectItemDialog = new SelectItemDialog(this);
        selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(String selectedValue) {
                mSpinnerOwnerType.setText(selectedValue);
            }
        });
        // mOwnerTypeList stays null until setOwnerTypeList runs.
        selectItemDialog.setHint("业主类型").setDataList(mOwnerTypeList).show();
    }

    @OnClick(R.id.spinner_project_progress)
    void projectProgressClick() {
        SelectItemDialog selectItemDialog = new SelectItemDialog(this);
        selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(String selectedValue) {
                mSpinnerProjectProgress.setText(selectedValue);
            }
        });
        // Unlike the other pick lists, progress options come from a string array resource, so they
        // are available without waiting for a presenter load.
        List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.projectProgress));
        selectItemDialog.setHint("工程进度").setDataList(dataList).show();
    }

    @OnClick(R.id.spinner_start_time)
    void startTimeClick() {
        // initChangeTimeDialog already shows the dialog, so the listener is attached after it is
        // on screen.
        ChangeTimeDialog changeTimeDialog = initChangeTimeDialog();
        changeTimeDialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // Builds the text as year-month-day from the dialog's values. checkData later
                // parses it with DateUtils.FORMAT_YMD.
                mSpinnerStartTime.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.spinner_end_time)
    void endTimeClick() {
        ChangeTimeDialog changeTimeDialog = initChangeTimeDialog();
        changeTimeDialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                mSpinnerEndTime.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        // checkData returns an empty string when every field is valid, otherwise the message of
        // the first check that failed.
        String checkResult = checkData();
        if (checkResult.isEmpty()) {
            // mStrImage comes from the bundle key EXTRA_STR_IMAGE and is the only argument passed.
            // The rest of the form is available through getAuthenticationBeanJson.
            mPresenter.saveAuthentication(mStrImage);
        } else {
            this.baseShowMessage(checkResult);
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_work_goup_info_two_aty);
    }

    @Override
    public void initComponent() {
        // Injection runs first. mCalendar, the view setup and the presenter calls below all come
        // after it.
        DaggerCompleteProjectComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .completeProjectPresenterModule(new CompleteProjectPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        mCalendar = Calendar.getInstance();

        super.initComponent();

        WorkGroupImproveBean.ResultObjectBean.AuthenticationBean authenticationBean = null;

        // Relies on initBundle having already stored the existing record. Without a record, the
        // form stays empty and only the option lists load.
        if (mWorkGroupImproveBean != null) {
            // getResultObject and getAuthentication are dereferenced without a null check, so a
            // record must carry both.
            authenticationBean = mWorkGroupImproveBean.getResultObject().getAuthentication();
            mEditProjectName.setText(authenticationBean.getProjectName());
            mEditProjectPrice.setText(authenticationBean.getProjectCost());
            mEditRemark.setText(authenticationBean.getProjectDetails());
            // Status "0" or "1" shows the record as read-only: inputs are disabled, spinners and
            // submit are hidden, and the values appear in the TextViews. No option lists are
            // loaded in this mode.
            if ("0".equals(authenticationBean.getStatus()) || "1".equals(authenticationBean.getStatus())) {
                mEditProjectName.setEnabled(false);
                mSpinnerProjectDeptType.setVisibility(View.GONE);
                mSpinnerProjectType.setVisibility(View.GONE);
                mSpinnerSelectArea.setVisibility(View.GONE);
                mSpinnerOwnerType.setVisibility(View.GONE);
                mSpinnerProjectProgress.setVisibility(View.GONE);
                mSpinnerStartTime.setVisibility(View.GONE);
                mSpinnerEndTime.setVisibility(View.GONE);
                mEditProjectPrice.setEnabled(false);
                mEditRemark.setEnabled(false);
                mTvSubmit.setVisibility(View.GONE);
                mTvProjectDeptType.setText(authenticationBean.getProjectDepTypeName());
                mTvProjectType.setText(authenticationBean.getProjectTypeName());
                mTvSelectArea.setText(authenticationBean.getCity() + " " + authenticationBean.getDistrict());
                mTvOwnerType.setText(authenticationBean.getClientTypeName());
                mTvProjectProgress.setText(authenticationBean.getProjectProgressName());
                mTvStartTime.setText(authenticationBean.getStartDate());
                mTvEndTime.setText(authenticationBean.getSuccessDate());
                mTvProjectDeptType.setVisibility(View.VISIBLE);
                mTvProjectType.setVisibility(View.VISIBLE);
                mTvSelectArea.setVisibility(View.VISIBLE);
                mTvOwnerType.setVisibility(View.VISIBLE);
                mTvProjectProgress.setVisibility(View.VISIBLE);
                mTvStartTime.setVisibility(View.VISIBLE);
                mTvEndTime.setVisibility(View.VISIBLE);
            } else {
                if (authenticationBean != null) {

                    mSpinnerProjectDeptType.setText(authenticationBean.getProjectDepTypeName());
                    mSpinnerProjectType.setText(authenticationBean.getProjectTypeName());
                    // The spinner shows city and district joined by a space, while mCity and
                    // mDistrict keep the separate values for the JSON.
                    mSpinnerSelectArea.setText(authenticationBean.getCity() + " " + authenticationBean.getDistrict());
                    mCity = authenticationBean.getCity();
                    mDistrict = authenticationBean.getDistrict();
                    mSpinnerOwnerType.setText(authenticationBean.getClientTypeName());
                    mSpinnerProjectProgress.setText(authenticationBean.getProjectProgressName());
                    mSpinnerStartTime.setText(authenticationBean.getStartDate());
                    mSpinnerEndTime.setText(authenticationBean.getSuccessDate());
                }
                // Editable mode loads all three lists. Results come back through
                // setProjectTypeList, setOwnerTypeList and setProjectDepTypeList.
                mPresenter.loadProjectTypeList();
                mPresenter.loadOwnerTypeList();
                mPresenter.loadProjectDepTypeList();
            }
        } else {
            mPresenter.loadProjectTypeList();
            mPresenter.loadOwnerTypeList();
            mPresenter.loadProjectDepTypeList();
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public String getAuthenticationBeanJson() {
        // Name, phone and company come from the bundle. The other values are read from the form
        // when this is called, and spinner texts are copied as shown. Gson then serializes the
        // bean.
        AuthenticationBean authenticationBean = new AuthenticationBean();
        authenticationBean.setName(mUserName);
        authenticationBean.setPhone(mMobile);
        authenticationBean.setCompany(mWorkPlace);
        authenticationBean.setProjectName(mEditProjectName.getText().toString());
        authenticationBean.setProjectDeptTypeName(mSpinnerProjectDeptType.getText());
        authenticationBean.setProjectTypeName(mSpinnerProjectType.getText());
        // City and district come from the prefilled record, or from the last pick in
        // onActivityResult when the user picks an area.
        authenticationBean.setCity(mCity);
        authenticationBean.setDistrict(mDistrict);
        authenticationBean.setClientTypeName(mSpinnerOwnerType.getText());
        authenticationBean.setProjectProgressName(mSpinnerProjectProgress.getText());
        authenticationBean.setStartDate(mSpinnerStartTime.getText());
        authenticationBean.setSuccessDate(mSpinnerEndTime.getText());
        authenticationBean.setProjectCost(mEditProjectPrice.getText().toString());
        authenticationBean.setProjectDetail(mEditRemark.getText().toString());
        authenticationBean.setGroupId(mGroupId);

        return new Gson().toJson(authenticationBean);
    }

    @Override
    public void jumpToCompletDone() {
        //关闭基本信息页面
        ActivityStack.getInstance().finishActivity(CompleteBasicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        ActivityStack.getInstance().finishActivity(CompleteBasicActivity.class);
        //跳转完成页面
        IntentUtils.showActivity(this, CompleteDoneAty.class);
        //关闭当前项目信息
        this.finish();
    }

    @Override
    public void setPresenter(@NonNull CompleteProjectContract.Presenter presenter) {
        // The only place mPresenter is assigned.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        this.baseShowProgress(msg, cancelable);
    }

    @Override
    public void hideProgress() {
        this.baseHideProgress();
    }

    @Override
    public boolean getProgressStop() {
        return this.isDialogCancelled();
    }

    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        // Calendar months start at zero, so one is added. For example, MONTH 0 becomes "1", and
        // the date dialog gets 1 for January.
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1), String.valueOf(mCalendar.get(Calendar.DATE)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }

    private List<String> mProjectTypeList;

    @Override
    public void setProjectTypeList(ProjectTypeListBean projectTypeListBean) {
        // Created lazily on the first callback. Each call appends titles without clearing, so a
        // second load adds the same titles again.
        if (mProjectTypeList == null) {
            mProjectTypeList = new ArrayList<>();
        }
        // A null result object or item list leaves the list empty but non-null, so the dialog then
        // shows no options.
        ProjectTypeListBean.ResultObject resultObject = projectTypeListBean.getResultObject();
        if (resultObject != null) {
            List<ProjectTypeListBean.DataItem> dataItemList = resultObject.getDataItemList();
            if (dataItemList != null) {
                for (ProjectTypeListBean.DataItem dataItem : dataItemList) {
                    mProjectTypeList.add(dataItem.getTitle());
                }
            }
        }
    }

    private List<String> mOwnerTypeList;

    @Override
    public void setOwnerTypeList(ProjectTypeListBean projectTypeListBean) {
        if (mOwnerTypeList == null) {
            mOwnerTypeList = new ArrayList<>();
        }
        ProjectTypeListBean.ResultObject resultObject = projectTypeListBean.getResultObject();
        if (resultObject != null) {
            List<ProjectTypeListBean.DataItem> dataItemList = resultObject.getDataItemList();
            if (dataItemList != null) {
                for (ProjectTypeListBean.DataItem dataItem : dataItemList) {
                    mOwnerTypeList.add(dataItem.getTitle());
                }
            }
        }
    }

    private List<String> mProjectDeptType;

    @Override
    public void setProjectDepTypeList(ProjectTypeListBean projectTypeListBean) {
        if (mProjectDeptType == null) {
            mProjectDeptType = new ArrayList<>();
        }
        ProjectTypeListBean.ResultObject resultObject = projectTypeListBean.getResultObject();
        if (resultObject != null) {
            List<ProjectTypeListBean.DataItem> dataItemList = resultObject.getDataItemList();
            if (dataItemList != null) {
                for (ProjectTypeListBean.DataItem dataItem : dataItemList) {
                    mProjectDeptType.add(dataItem.getTitle());
                }
            }
        }
    }

    /**
     * 数据有效性检测
     *
     * @return 错误提示，数据有效时为空字符串
     */
    private String checkData() {
        // The checks run in form order and the first failure wins. For example, an empty name
        // hides every later error.
        String checkData = "";

        String strProjectName = mEditProjectName.getText().toString();
        String strSpinnerProjectDeptType = mSpinnerProjectDeptType.getText();
        String strSpinnerProjectType = mSpinnerProjectType.getText();
        String strSpinnerSelectArea = mSpinnerSelectArea.getText();
        String strSpinnerOwnerType = mSpinnerOwnerType.getText();
        String strSpinnerProjectProgress = mSpinnerProjectProgress.getText();
        String strSpinnerStartTime = mSpinnerStartTime.getText();
        String strSpinnerEndTime = mSpinnerEndTime.getText();
        String strProjectPrice = mEditProjectPrice.getText().toString();

        if (strProjectName.isEmpty()) {// 项目名称
            checkData = "请输入您的项目名称";
        } else if (strProjectName.length() > 30) {
            checkData = "项目名称不能大于30个字符";
        } else if (strSpinnerProjectDeptType.isEmpty()) {// 项目部类别
            checkData = "请选择项目部类别";
        } else if (strSpinnerProjectType.isEmpty()) {// 项目类型
            checkData = "请选择项目类型";
        } else if (strSpinnerSelectArea.isEmpty()) {// 项目地区
            checkData = "请选择地区";
        } else if (strSpinnerOwnerType.isEmpty()) {// 业主类型
            checkData = "请选择业主类型";
        } else if (strSpinnerProjectProgress.isEmpty()) {// 工程进度
            checkData = "请选择工程进度";
        } else if (strSpinnerStartTime.isEmpty()) {// 开工时间
            checkData = "请选择开工时间";
        } else if (strSpinnerEndTime.isEmpty()) {// 完工时间
            checkData = "请选择完工时间";
        } else if (strProjectPrice.isEmpty()) {// 工程造价
            checkData = "请输入工程造价";
        } else {
            //时间判断
            long startTime = DateUtils.getTimeInMillis(strSpinnerStartTime, DateUtils.FORMAT_YMD);
            long endTime = DateUtils.getTimeInMillis(strSpinnerEndTime, DateUtils.FORMAT_YMD);
            if (startTime > endTime) {
                checkData = "完工时间不能早于开工时间";
            }
        }

        return checkData;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Key names must match what the launching screen puts in the bundle. Missing keys leave
        // the fields null.
        mGroupId = bundle.getString("groupId");
        mProjectName = bundle.getString("projectName");
        mUserName = bundle.getString(CompleteProjectActivity.EXTRA_USER_NAME);
        mMobile = bundle.getString(CompleteProjectActivity.EXTRA_MOBILE);
        mWorkPlace = bundle.getString(CompleteProjectActivity.EXTRA_WORK_PLACE);
        mStrImage = bundle.getString(CompleteProjectActivity.EXTRA_STR_IMAGE);
        Serializable object = bundle.getSerializable(CompleteProjectActivity.EXTRA_OBJECT);
        // A missing EXTRA_OBJECT leaves mWorkGroupImproveBean null, which makes initComponent show
        // an empty editable form.
        if (object != null) {
            mWorkGroupImproveBean = (WorkGroupImproveBean) object;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored entirely, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 10003:// 选择城市
                    if (bundle != null) {
                        // Missing extras become empty strings. An empty city and district still
                        // produce the two tabs, so checkData sees a non-empty area.
                        mCity = bundle.getString("EXTRA_SELECT_CITY", "");
                        mDistrict = bundle.getString("EXTRA_SELECT_COUNTY", "");
                        // The area is displayed joined by two tabs, while the prefill in
                        // initComponent joins with a space. Either way the text is only shown and
                        // checked for emptiness.
                        String selectCityAndCounty = mCity + "\t\t" + mDistrict;
                        mSpinnerSelectArea.setText(selectCityAndCounty);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
