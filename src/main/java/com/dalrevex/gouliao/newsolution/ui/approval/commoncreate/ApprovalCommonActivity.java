/*
 * Screen for creating a general approval. It reads the group id, obtains its presenter through a
 * Dagger component, and acts as the contract View that the presenter drives. Taps on the two
 * pickers and on submit go to the presenter. The contract methods here let the presenter read the
 * theme and remark, validate through checkData, and update the approver row, the carbon-copy grid,
 * the photo grid and the progress dialog. After a successful submit, the screen opens the
 * my-request list for the same group and closes itself.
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

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddApplyDetail;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.widget.InputCommonEditText;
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
 * 添加通用审批页面
 */

public class ApprovalCommonActivity extends BaseExtActivity implements PhotoCreateContract.View {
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

    @BindView(R.id.icedit_approval_theme)
    InputCommonEditText mICEditApprovalTheme;

    @BindView(R.id.edit_remark)
    EditText mEditRemark;

    /**
     * Assigned only in setPresenter. Every click handler, onActivityResult and onDestroy
     * dereference it, so that call must come before any of them.
     */
    private PhotoCreateContract.Presenter mPresenter;

    /**
     * Filled by the inject call in initComponent; this class itself calls methods only on
     * mPresenter.
     */
    @Inject
    PhotoCreatePresenter mApprovalCreatePresenter;

    private String mGroupId;

    // 选择审批人点击事件
    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    // 选择抄送人点击事件
    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon-copy people can be picked only after an approver is chosen; otherwise a toast
        // asks for the approver first.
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
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_common);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null)
            throw new IllegalArgumentException("Bundle is null");

        // Null if the key is missing. The value reaches the presenter through getGroupId and is
        // passed on to the list that submitSuccess opens.
        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Builds the component with this activity given to the presenter module as its View, then
        // injects mApprovalCreatePresenter.
        DaggerPhotoCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .photoCreatePresenterModule(new PhotoCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped here, so the presenter sees only results the picked screen
        // returned as OK.
        if (resultCode == RESULT_OK)
            mPresenter.onActivityResult(requestCode, data);
    }

    @Override
    public void setPresenter(PhotoCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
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

    @Override
    public String getApprovalTheme() {
        return mICEditApprovalTheme.getText();
    }

    @Override
    public String getUse() {
        return null;
    }

    @Override
    public String getRemark() {
        return mEditRemark.getText().toString();
    }

    @Override
    public void setCurrentAddress(String address) {

    }

    @Override
    public String checkData() {
        // Checks run in order and return the first failure: an empty theme comes before an empty
        // remark, which comes before a missing approver. For example, a filled theme with a blank
        // remark returns the details prompt. An empty string means every check passed.
        String approvalTheme = mICEditApprovalTheme.getText();
        String remark = mEditRemark.getText().toString();
        if (approvalTheme.isEmpty()) return "请输入申请主题";
        if (remark.isEmpty()) return "请输入申请详情";
        if (mPresenter.getApproverClient() == null) return "请选择审批人";
        return "";
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public int getLayoutType() {
        return 2;
    }

    @Override
    public void setApproverAvatar(String imgUrl) {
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
    public AddApplyDetail generateApplayDetail() {
        return null;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");

        // Uses the same keys and EXTRA_TRANS_TYPE 0 as the hub's my-request row, so the user lands
        // on the same list the hub opens.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);

        // finish removes the form from the back stack, so pressing back from the list does not
        // return to the submitted form.
        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter memoUploadPhotoAdapter) {
        mGvUploadPhoto.setAdapter(memoUploadPhotoAdapter);
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base class's onDestroy runs.
        mPresenter.dispose();
        super.onDestroy();
    }
}
