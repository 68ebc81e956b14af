/*
 * Screen for filling in and submitting a send-goods approval request, acting as the View side of
 * PhotoCreateContract. initComponent builds a Dagger component for this activity and injects it,
 * and initBundle reads the group id the caller passed. Clicks on the approver, carbon-copy, city
 * and submit controls are forwarded to mPresenter or to the city picker. The setter methods let
 * the presenter show the chosen approver, the carbon-copy grid and the photo grid, while the
 * getters and checkData expose the form's current values. On success the screen opens the request
 * list and finishes itself.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddApplyDetail;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.helper.BaiduLocationHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ViewHelper;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;

import javax.inject.Inject;

/**
 * 审批单发货申请
 */
public class ApprovalSendGoodsPhotoActivity extends BaseExtActivity implements PhotoCreateContract.View {
    /**
     * 审批选择类型
     */
    public static final String EXTRA_SET_TYPE = "EXTRA_SET_TYPE";
    /**
     * Layout-type codes: purchase is 0 and send-goods is 0 + 1 = 1.
     */
    public static final int PURCHASE_APPLY_VALUE = 0;
    public static final int SENDGOODS_APPLY_VALUE = PURCHASE_APPLY_VALUE+1;
    /**
     * Read from the starting bundle under EXTRA_SET_TYPE, with -1 when the key is absent.
     */
    private int mLayoutType;
    /**
     * 群组id
     */
    private String mGroupId;
    @BindView(R.id.icedit_use)
    InputCommonEditText miCEditUse;
    /**
     * Filled by Dagger during initComponent; the handlers below call mPresenter, not this field.
     */
    @Inject
    PhotoCreatePresenter mApprovalCreatePresenter;
    /**
     * This is set only through setPresenter, and the handlers below use it without a null check,
     * so setPresenter must have run before any click arrives.
     */
    private PhotoCreateContract.Presenter mPresenter;

    @BindView(R.id.iv_approver_avatar)
    CircleImageView mIvApproverAvatar;
    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.gv_upload_photo)
    GridView mGvUploadPhoto;
    @BindView(R.id.edit_remark)
    EditText mCEditRemark;

    @BindView(R.id.edit_address_detail)
    EditText mEditAddressDetail;
    @BindView(R.id.tv_address)
    TextView mTvCurrentAddress;
    @BindView(R.id.icedit_receiving_unit)
    InputCommonEditText mICEeditReceivingUnit;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_goods_photo);
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon copies can be chosen only after an approver; a null approver client means none
        // has been picked yet, so the user is asked to pick one first.
        if (mPresenter.getApproverClient() == null) {
            ToastUtils.showShort("请选择审批人");
            return;
        }
        mPresenter.showSelectedCarbonCopy();
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        mPresenter.submitApproval();
    }
    @OnClick(R.id.iv_address)
    void selectCityClick() {
        // Request code 10003 marks the city picker. Its result comes back through
        // onActivityResult, which passes the code on to the presenter so it can tell the results
        // apart.
        IntentUtils.showActivityForResult(this,SelectCityActivity.class,10003);
    }
    @Override
    public void initComponent() {
        super.initComponent();
        // Each activity instance builds its own component, so the scoped presenter it supplies
        // belongs to this screen alone. The builder needs all three pieces set, or build throws.
        DaggerPhotoCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .photoCreatePresenterModule(new PhotoCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        initBaiduLocation();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle is treated as a caller error that stops setup, because mGroupId comes
        // only from this bundle.
        if (bundle == null) throw new IllegalArgumentException("Bundle is null");
        mGroupId = bundle.getString("groupId");
        mLayoutType = bundle.getInt(EXTRA_SET_TYPE, -1);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped, so the presenter sees only RESULT_OK results, each with
        // its request code and data; super is not called.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public String checkData() {
        // The checks run in order and stop at the first failure: subject, then receiving unit,
        // then approver. An empty string means all of them passed. For example, with the subject
        // filled in and the receiving unit blank, the result is the receiving-unit prompt and
        // focus moves to that field.
        String msg = "";
        if (StringUtils.checkEmpty(miCEditUse.getEditText().getText().toString())) {
            msg = "请输入申请主题";
            ViewHelper.setFocus(miCEditUse.getEditText());
        } else if (StringUtils.checkEmpty(mICEeditReceivingUnit.getEditText().getText().toString())) {
            msg = "请输入收货单位";
            ViewHelper.setFocus(mICEeditReceivingUnit.getEditText());
        }  else if (mPresenter.getApproverClient() == null) {
            // No focus is set here because the approver is chosen through a picker, not typed in.
            msg = "请选择审批人";
        }

        return msg;
    }
    private void initBaiduLocation() {
        final BaiduLocationHelper baiduLocationUtils = new BaiduLocationHelper(getApplicationContext());
        // The listener shows the city and district joined by one space, so "CityA" and "DistrictB"
        // become "CityA DistrictB". When there is no city, the address text is cleared.
        baiduLocationUtils.setLocationListener(new BaiduLocationHelper.ILocationListener() {
            @Override
            public void showLocation(BDLocation location) {
                String mCity = location.getCity();
                if (!StringUtils.checkEmpty(mCity)) {
                    mTvCurrentAddress.setText(mCity + " " + location.getDistrict());
                } else {
                    mTvCurrentAddress.setText("");
                }
                // The listener unregisters itself, so only the first location fix updates the
                // address text.
                baiduLocationUtils.setLocationListener(null);
            }
        });
    }
    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public int getLayoutType() {
        // Always returns SENDGOODS_APPLY_VALUE, which is 1.
        return SENDGOODS_APPLY_VALUE;
    }

    @Override
    public void setApproverAvatar(String imgUrl) {
        // The image URL goes through ImageSizeConvertHelper before ImageLoaderHelper loads it into
        // the round avatar view.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgUrl), mIvApproverAvatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
    }

    @Override
    public void setApproverName(String approverName) {
        mTvApprover.setText(approverName);
    }

    @Override
    public void setApproverLayout(boolean isVisible) {
        mRlytApprover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyViewLine(boolean isVisible) {
        mViewLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter) {
        mGvCarbonCopy.setAdapter(carbonCopyAdapter);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");
        // The list screen is opened with the same group id and EXTRA_TRANS_TYPE 0. This screen
        // then finishes, so pressing back does not return to the submitted form.
        Bundle b=new Bundle();
        b.putString("groupId",mGroupId);
        b.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this,MyRequestActivity.class,b);
        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter memoUploadPhotoAdapter) {
        mGvUploadPhoto.setAdapter(memoUploadPhotoAdapter);
    }

    @Override
    public void setPresenter(PhotoCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        // Uses the base activity's progress dialog; getProgressStop reports whether the user
        // cancelled that dialog.
        baseShowProgress(msg, cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }

    @Override
    public String getApprovalTheme() {
        return mICEeditReceivingUnit.getText();
    }

    @Override
    public String getUse() {
        return miCEditUse.getText();
    }

    @Override
    public void setCurrentAddress(String address) {
        mTvCurrentAddress.setText(address);
    }

    @Override
    public String getAddress() {
        // Joins the shown city text and the typed detail with one space, so "CityA DistrictB" and
        // "Room 5" give "CityA DistrictB Room 5". If both are empty, the result is a single space.
        return mTvCurrentAddress.getText()+" "+mEditAddressDetail.getText().toString();
    }

    @Override
    public AddApplyDetail generateApplayDetail() {
        // Only the unit, address and remark are filled in; the address uses the same
        // city-plus-detail join as getAddress.
        AddApplyDetail addApplyDetail = new AddApplyDetail();
        addApplyDetail.setMaterialUnit(mICEeditReceivingUnit.getText());
        addApplyDetail.setMaterialAddress(mTvCurrentAddress.getText()+" "+mEditAddressDetail.getText());
        addApplyDetail.setRemark(mCEditRemark.getText().toString());
        return addApplyDetail;
    }
}
