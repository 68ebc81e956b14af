/*
 * Screen for creating a purchase-material approval request with a use text, a remark, an approver,
 * carbon-copy recipients and uploaded photos. It acts as the View of PhotoCreateContract: click
 * handlers and successful activity results are forwarded to the presenter stored by setPresenter,
 * while the remaining contract methods read the inputs (checkData, getUse, getRemark, getGroupId)
 * or update the approver row, carbon-copy grid, photo grid and progress dialog. The group id
 * arrives in the launch bundle and is passed on to the request list opened after a successful
 * submit.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import javax.inject.Inject;

/**
 * 物料采购，销售送货；带图片的申请
 */
public class ApprovalPhotoActivity extends BaseExtActivity implements PhotoCreateContract.View {

    /**
     * Bundle key for the layout type read in initBundle.
     */
    public static final String EXTRA_SET_TYPE = "EXTRA_SET_TYPE";
    public final static int PURCHASE_APPLY_VALUE = 0; // 采购物料申请
    public final static int SENDGOODS_APPLY_VALUE = 1;// 送货工单

    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;
    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.iv_approver_avatar)
    CircleImageView mIvApproverAvatar;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.gv_upload_photo)
    GridView mGvUploadPhoto;
    @BindView(R.id.edit_remark)
    EditText mCEditRemark;
    /**
     * Filled by the Dagger component built in initComponent; the handlers use mPresenter instead,
     * which is set separately through setPresenter.
     */
    @Inject
    PhotoCreatePresenter mApprovalCreatePresenter;
    @BindView(R.id.icedit_use)
    InputCommonEditText mICeditUse;

    private String mGroupId;
    /**
     * Click handlers, onActivityResult and checkData all dereference this, so setPresenter must
     * have been called before the user can interact.
     */
    private PhotoCreateContract.Presenter mPresenter;
    private int mLayoutType;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_material_purchase_photo);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Building the component and injecting here sets mApprovalCreatePresenter; the presenter
        // module is given this activity.
        DaggerPhotoCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .photoCreatePresenterModule(new PhotoCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon-copy recipients can only be picked once an approver exists; otherwise a toast
        // asks the user to choose an approver first.
        if (mPresenter.getApproverClient() == null) {
            ToastUtils.showShort("请选择审批人");
        } else {
            mPresenter.showSelectedCarbonCopy();
        }
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        mPresenter.submitApproval();
    }

    @Override
    public void initBundle(Bundle argument) {
        super.initBundle(argument);

        // A missing bundle is a hard error because the group id comes only from it.
        if (argument == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mGroupId = argument.getString("groupId");
        // Defaults to -1 when the caller did not set the type.
        mLayoutType = argument.getInt(EXTRA_SET_TYPE, -1);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored; only RESULT_OK results, with their request code
        // and data, reach the presenter.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    /**
     * 校验数据
     */
    @Override
    public String checkData() {
        // Order matters: an empty use text is reported before a missing approver, so the user sees
        // the use-field message first. The text is trimmed before the check, so input of only
        // spaces is tested as if empty.
        if (StringUtils.checkEmpty(mICeditUse.getText().trim()) ) {
            return "请填写采购材料用途";
        }

        if (mPresenter.getApproverClient() == null) {
            return "请选择审批人";
        }

        // Returns an empty string when both checks pass.
        return "";
    }

    @Override
    public String getApprovalTheme() {
        return null;
    }

    @Override
    public String getUse() {
        return mICeditUse.getEditText().getText().toString();
    }

    @Override
    public AddApplyDetail generateApplayDetail() {
        return null;
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public void setCurrentAddress(String address) {

    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public int getLayoutType() {
        return PURCHASE_APPLY_VALUE;
    }

    @Override
    public void setApproverAvatar(String imageUrl) {
        // The avatar URL is converted to the avatar size before loading, with a default avatar and
        // a loading placeholder supplied for the round image.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imageUrl), mIvApproverAvatar
                , ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
    }

    @Override
    public void setApproverName(String approverName) {
        mTvApprover.setText(approverName);
    }

    @Override
    public void setApproverLayout(boolean isVisibility) {
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        mRlytApprover.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyViewLine(boolean isVisibility) {
        mViewLine.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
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
        // The request list is opened for the same group with EXTRA_TRANS_TYPE 0, and this screen
        // finishes so Back does not return to the submitted form.
        Bundle argument = new Bundle();
        argument.putString("groupId", mGroupId);
        argument.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, argument);
        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter imageListAdapter) {
        mGvUploadPhoto.setAdapter(imageListAdapter);
    }

    @Override
    public void setPresenter(PhotoCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancel) {
        baseShowProgress(message, isCancel);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }
}
