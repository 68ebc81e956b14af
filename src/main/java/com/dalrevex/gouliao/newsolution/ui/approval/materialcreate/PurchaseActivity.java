/*
 * Screen for filing a purchase request for materials. It shows a purpose field, an expandable
 * material list, approver and carbon-copy pickers, a remark and a photo grid, and it forwards
 * every user action to an ApprovalCreateContract.Presenter. The presenter drives the screen back
 * through the View methods: it fills adapters, sets the approver's name and avatar, toggles
 * layouts and shows progress or messages. The bundle must carry a groupId, and mPresenter must be
 * set through setPresenter before any click or validation runs. A successful submit opens the
 * request list for the same group and closes this screen.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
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
import com.dalrevex.gouliao.newsolution.ui.common.helper.ViewHelper;

import javax.inject.Inject;

/**
 * Purpose：采购材料申请
 */
public class PurchaseActivity extends BaseExtActivity implements ApprovalCreateContract.View {

    /**
     * Filled by the Dagger injection in initComponent; the screen itself calls methods only on
     * mPresenter, which is set through setPresenter.
     */
    @Inject
    ApprovalCreatePresenter mApprovalCreatePresenter;

    private ApprovalCreateContract.Presenter mPresenter;


    @BindView(R.id.rlyt_main)
    RelativeLayout mRlytMain;
    @BindView(R.id.epdLt_material_list)
    ExpandableListView mEpdLtMaterialList;
    @BindView(R.id.icedit_use)
    InputCommonEditText miCEditUse;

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
    @BindView(R.id.gv_memo_upload_photo)
    GridView mGvMemoUploadPhoto;
    @BindView(R.id.edit_memo_content)
    EditText mCEditRemark;

    /**
     * Read from the launching bundle, then passed both to the presenter through getGroupId and to
     * the request list after a successful submit.
     */
    private String mGroupId;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_material_purchase_requisition);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Builds the component with this activity handed to both the presenter module and the
        // activity module, then injects this activity's @Inject fields.
        DaggerApprovalCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .approvalCreatePresenterModule(new ApprovalCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.item_material_name)
    void addMaterialClick() {
        mPresenter.addNewMaterial();
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // The carbon-copy picker opens only after an approver has been chosen; otherwise a toast
        // asks the user to pick an approver first.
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
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A launch without extras is rejected outright, but a bundle that lacks the groupId key
        // still passes and leaves mGroupId null.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here; only RESULT_OK results reach the
        // presenter, together with the original request code.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public String checkData() {
        // Returns an empty string when the form is valid; otherwise it returns the message of the
        // first failing check. The checks run in this order: an empty purpose (which also moves
        // focus to that field), then the presenter's material list check, then a missing approver.
        // For example, with a purpose typed and valid materials but no approver, it returns the
        // approver prompt.
        String checkData = "";
        if (StringUtils.checkEmpty(miCEditUse.getEditText().getText().toString())) {
            ViewHelper.setFocus(miCEditUse.getEditText());
            checkData = "请填写采购材料用途";
        } else {
            checkData = mPresenter.checkMaterialList();
            // The approver is checked only if checkMaterialList returned an empty message; a
            // non-empty message from it is returned unchanged.
            if (StringUtils.checkEmpty(checkData)) {
                if (mPresenter.getApproverClient() == null) {
                    checkData = "请选择审批人";
                } else {
                    checkData = "";
                }
            }
        }

        return checkData;
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public void expandGroup(int groupPosition) {
        mEpdLtMaterialList.expandGroup(groupPosition);
    }

    @Override
    public void initExpandListAdapter(MaterialExpandableListAdapter materialExpandableListAdapter) {
        // Groups stay expanded; clicking a group header does nothing
        mEpdLtMaterialList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the ExpandableListView skips its
                // default expand or collapse toggle.
                return true;
            }
        });
        // Removes the default arrow drawn beside each group header.
        mEpdLtMaterialList.setGroupIndicator(null);
        mEpdLtMaterialList.setAdapter(materialExpandableListAdapter);
    }

    @Override
    public void refreshExpandListLayout() {
        // Hands sizing of the expandable list to ListHeightUtils, passing rlyt_material_name as
        // the row view id.
        ListHeightUtils.setListViewHeightBasedOn(mEpdLtMaterialList, R.id.rlyt_material_name);
    }

    @Override
    public void setMainFocus() {
        ViewHelper.setFocus(mRlytMain);
    }

    @Override
    public void setApproverAvatar(String imgUrl) {

        // The raw URL is first converted by ImageSizeConvertHelper into an avatar URL, and the
        // default-avatar and loading drawables are supplied as the round-image options.
        ImageLoaderHelper.loadImage(
                ImageSizeConvertHelper.getAvatarImageUrl(imgUrl),
                mIvApproverAvatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                null);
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
    public AddApplyDetail generateApplayDetail() {
        // Gathers the purpose, the remark and the presenter's material detail list into one
        // request object; this method does no validation of its own.
        AddApplyDetail addApplyDetail = new AddApplyDetail();
        addApplyDetail.setMaterialUse(miCEditUse.getText());
        addApplyDetail.setRemark(mCEditRemark.getText().toString());
        addApplyDetail.setDetails(mPresenter.generateApplyDetailList());
        return addApplyDetail;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");

        // The request list opens on the same group with EXTRA_TRANS_TYPE set to 0, and finish then
        // removes this form so that Back does not return to the submitted request.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);

        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter memoUploadPhotoAdapter) {
        mGvMemoUploadPhoto.setAdapter(memoUploadPhotoAdapter);
    }

    @Override
    public void setPresenter(ApprovalCreateContract.Presenter presenter) {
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
        // True when the base activity reports that its progress dialog was cancelled.
        return isDialogCancelled();
    }

    @Override
    public String getUse() {
        // Uses the same InputCommonEditText.getText value that generateApplayDetail stores as the
        // material use.
        return miCEditUse.getText();
    }
}
