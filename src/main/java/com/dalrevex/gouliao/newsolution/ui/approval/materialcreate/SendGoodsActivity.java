/*
 * Runs the send-goods approval form: it shows the layout, builds a presenter through Dagger, and
 * acts as the view for ApprovalCreateContract. The presenter drives the material list, approver,
 * carbon-copy and photo widgets through the setter methods here, and reads the form back through
 * checkData, generateApplayDetail, getUse and getRemark. Clicks go to the presenter stored by
 * setPresenter, which must already have been called before any of them fire. The shipping address
 * is filled from a one-shot location fix and can be replaced by a city picked in
 * SelectCityActivity. On success the screen opens the request list for the same group and closes.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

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

import com.baidu.location.BDLocation;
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
import com.dalrevex.gouliao.newsolution.base.helper.BaiduLocationHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ViewHelper;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;

import javax.inject.Inject;

public class SendGoodsActivity extends BaseExtActivity implements ApprovalCreateContract.View {

    @BindView(R.id.icedit_use)
    InputCommonEditText miCEditUse;
    @BindView(R.id.rlyt_main)
    RelativeLayout mRlytMain;
    @BindView(R.id.epdLt_material_list)
    ExpandableListView mEpdLtMaterialList;
    @BindView(R.id.icedit_receiving_unit)
    InputCommonEditText mICEeditReceivingUnit;
    @BindView(R.id.icedit_total_price)
    InputCommonEditText mICEditTotalPrice;
    @BindView(R.id.edit_address_detail)
    EditText mEditAddressDetail;
    @BindView(R.id.tv_address)
    TextView mTvCurrentAddress;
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

    @Inject
    ApprovalCreatePresenter mApprovalCreatePresenter;

    /**
     * Assigned only in setPresenter; every click handler and checkData dereference it, so
     * setPresenter has to run before any of them.
     */
    private ApprovalCreateContract.Presenter mPresenter;

    // 群组id
    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_send_goods_apply);
    }

    @Override
    public void initComponent() {
        // The order is fixed: super runs first, then the location listener is set up, then the
        // Dagger component is built with this activity passed to both the presenter module and the
        // activity module, and it injects mApprovalCreatePresenter.
        super.initComponent();
        initBaiduLocation();
        DaggerApprovalCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .approvalCreatePresenterModule(new ApprovalCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.iv_address)
    void selectCityClick() {
        // 10003 is the request code matched in onActivityResult, where the picked city and county
        // replace the address text.
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, 10003);
    }

    @OnClick(R.id.item_material_name)
    void addMaterialClick() {
        mPresenter.addNewMaterial();
    }

    // 选中审批人
    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    // 选中抄送人
    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon-copy recipients can only be chosen after an approver; without one the user sees
        // the select-approver prompt and the presenter is not called.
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
        // The screen needs launch extras, so a missing bundle stops it here; a bundle without
        // groupId leaves mGroupId null, and getGroupId and submitSuccess then pass that null on.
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
        // Results that are not RESULT_OK are ignored for every request code, so the presenter only
        // sees successful returns.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选中发货地址
                case 10003:
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        throw new IllegalArgumentException("bundle is null");
                    }
                    String city = bundle.getString("EXTRA_SELECT_CITY", "");
                    String county = bundle.getString("EXTRA_SELECT_COUNTY", "");
                    // The two parts are joined by two tabs, so city X and county Y give "X\t\tY";
                    // missing extras default to empty strings, so a result with neither leaves
                    // just the two tabs.
                    String selectCityAndCounty = city + "\t\t" + county;
                    mTvCurrentAddress.setText(selectCityAndCounty);
                    break;
                default:
                    // Every other request code is left to the presenter to handle.
                    mPresenter.onActivityResult(requestCode, data);
                    break;
            }
        }
    }

    @Override
    public String checkData() {
        String strMaterial;
        if (StringUtils.checkEmpty(miCEditUse.getEditText().getText().toString())) {
            ViewHelper.setFocus(miCEditUse.getEditText());
            strMaterial = "请输入申请主题";
        } else if (StringUtils.checkEmpty(mICEeditReceivingUnit.getEditText().getText().toString())) {
            ViewHelper.setFocus(mICEeditReceivingUnit.getEditText());
            strMaterial = "请输入收货单位";
        } else {
            strMaterial = mPresenter.checkMaterialList();
            // The approver check runs only when the material check returned nothing, so a material
            // problem is reported ahead of a missing approver.
            if (StringUtils.checkEmpty(strMaterial)) {
               if (mPresenter.getApproverClient() == null) {
                   strMaterial = "请选择审批人";
               } else {
                   strMaterial = "";
               }
            }
        }

        return strMaterial;
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    // 定位
    private void initBaiduLocation() {
        // The helper is referenced only by this local and its listener; the listener removes
        // itself after the first fix, so only one location ever writes the address and later fixes
        // never overwrite it.
        final BaiduLocationHelper baiduLocationUtils = new BaiduLocationHelper(getApplicationContext());
        baiduLocationUtils.setLocationListener(new BaiduLocationHelper.ILocationListener() {
            @Override
            public void showLocation(BDLocation location) {
                String city = location.getCity();
                if (!StringUtils.checkEmpty(city)) {
                    // City and district are joined by one space, unlike the tab-separated picker
                    // text; with no city the address is cleared rather than left with a partial
                    // value.
                    mTvCurrentAddress.setText(city + " " + location.getDistrict());
                } else {
                    mTvCurrentAddress.setText("");
                }
                baiduLocationUtils.setLocationListener(null);
            }
        });
    }

    @Override
    public void expandGroup(int groupPosition) {
        mEpdLtMaterialList.expandGroup(groupPosition);
    }

    @Override
    public void initExpandListAdapter(MaterialExpandableListAdapter materialExpandableListAdapter) {
        mEpdLtMaterialList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click stops groups from collapsing on tap, so groups open
                // only through expandGroup.
                return true; // Disable Close the group
            }
        });
        // Setting the indicator to null removes the expand and collapse arrow, which would mean
        // nothing for groups that cannot be collapsed.
        mEpdLtMaterialList.setGroupIndicator(null);
        mEpdLtMaterialList.setAdapter(materialExpandableListAdapter);
    }

    @Override
    public void refreshExpandListLayout() {
        ListHeightUtils.setListViewHeightBasedOn(mEpdLtMaterialList, R.id.rlyt_material_name);
    }

    @Override
    public void setMainFocus() {
        ViewHelper.setFocus(mRlytMain);
    }

    // 设置审批人头像
    @Override
    public void setApproverAvatar(String imgUrl) {
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgUrl),
                mIvApproverAvatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading), null);
    }

    // 审批人姓名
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

    // 生成物料申请的相关信息
    @Override
    public AddApplyDetail generateApplayDetail() {
        AddApplyDetail addApplyDetail = new AddApplyDetail();
        addApplyDetail.setMaterialUnit(mICEeditReceivingUnit.getText());
        // The address is the shown city text, a space, and the typed detail, so an empty detail
        // still leaves a trailing space.
        addApplyDetail.setMaterialAddress(mTvCurrentAddress.getText() + " " + mEditAddressDetail.getText().toString());
        addApplyDetail.setRemark(mCEditRemark.getText().toString());
        addApplyDetail.setTotalPrice(mICEditTotalPrice.getText());
        // The material rows come from the presenter rather than from the list views.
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
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        // MyRequestActivity opens for the same group with EXTRA_TRANS_TYPE set to 0; finish then
        // removes this form, so pressing back does not return to a form that was already
        // submitted.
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
    public void showProgress(String msg, boolean cancelable) {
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
        // Lets the presenter ask whether the user cancelled the progress dialog.
        return isDialogCancelled();
    }

    @Override
    public String getUse() {
        return miCEditUse.getText();
    }
}
