/*
 * Form screen for starting a payment approval request: it collects a reason, amount, payment
 * method, payment date and payee, plus an approver and carbon-copy recipients chosen through the
 * presenter. initComponent builds the injection component and fills the fixed payment-method list.
 * Click handlers either open selection dialogs or delegate to mPresenter, which drives the screen
 * back through the PaymentCreateContract.View methods implemented here. For submission, checkData
 * and getPaymentDetailBean are the view-side hooks for validating and packing the inputs.
 * submitSuccess then opens the request list with the same group id and closes this screen.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.dalrevex.gouliao.common.beans.PaymentDetailBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.common.ui.dialog.SelectItemDialog;
import com.dalrevex.gouliao.common.ui.widget.ApprovalPaymentLayout;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 付款立项发起
 */
public class ApprovalPaymentActivity extends BaseExtActivity implements PaymentCreateContract.View {
    /**
     * Filled by the injector built in initComponent. The handlers in this class use mPresenter
     * instead, which is only assigned through setPresenter.
     */
    @Inject
    PaymentCreatePresenter mApprovalCreatePresenter;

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
    @BindView(R.id.edit_payment_reason)
    EditText mEditPaymentReason;
    @BindView(R.id.icedit_payment_money)
    InputCommonEditText mIcEditPaymentMoney;
    @BindView(R.id.layout_payment_type)
    ApprovalPaymentLayout mLayoutPaymentType;
    @BindView(R.id.layout_payment_date)
    ApprovalPaymentLayout mLayoutPaymentDate;
    @BindView(R.id.icedit_payment_objects)
    InputCommonEditText mIcEditPaymentObjects;

    /**
     * Captured once in initComponent, so the date dialog opens on the day the screen was created,
     * not the day of the click.
     */
    private Calendar mCalendar;
    private PaymentCreateContract.Presenter mPresenter;

    private String mGroupId;
    /**
     * Fixed list of the seven options shown by paymentType. The chosen label is stored as text,
     * not as an index.
     */
    private List<String> mPaymentTypeList; // 付款方式列表

    @Override
    public void setRootView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_approval_payment);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // A new component is built for each activity instance, so its scoped presenter provider
        // yields one presenter per screen. The builder rejects a null application component, so
        // getApplicationComponent must return a value here.
        DaggerPaymentCreateComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .paymentCreatePresenterModule(new PaymentCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        mCalendar = Calendar.getInstance();
        // Must run before the payment type dialog can open, because paymentType passes this list
        // straight to the dialog.
        getPaymentTypeList();
    }

    /**
     * 获取付款 支付方式  数据集
     */
    private void getPaymentTypeList() {
        mPaymentTypeList = new ArrayList<>();

        mPaymentTypeList.add("现金");
        mPaymentTypeList.add("转账支票");
        mPaymentTypeList.add("委托收款");
        mPaymentTypeList.add("付款委托书");
        mPaymentTypeList.add("汇兑");
        mPaymentTypeList.add("托收承付");
        mPaymentTypeList.add("其他");
    }

    /**
     * 选择 付款方式
     */
    @OnClick(R.id.layout_payment_type)
    void paymentType() {
        SelectItemDialog selectItemDialog = new SelectItemDialog(this);
        selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(String selectedValue) {
                // Only the selected label text is kept. checkData and getPaymentDetailBean read it
                // back from the layout.
                mLayoutPaymentType.setContent(selectedValue);
            }
        });
        selectItemDialog.setHint("付款方式")
                .setDataList(mPaymentTypeList)
                .show();
    }

    /**
     * 付款时间
     */
    @OnClick(R.id.layout_payment_date)
    void paymentDate() {
        // initChangeTimeDialog has already shown the dialog, and the listener is attached after
        // that.
        initChangeTimeDialog().setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // Joins the parts with dashes as they arrive: year y, month "3" and day "7" give
                // "y-3-7".
                mLayoutPaymentDate.setContent(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 选择 审批人
     */
    @OnClick({R.id.iv_approver_select})
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    /**
     * 选择 抄送人
     */
    @OnClick({R.id.iv_carbon_copy_select})
    void carbonCopySelectClick() {
        // Carbon copy selection needs an approver first. Without one, the user only sees a prompt.
        if (mPresenter.getApproverClient() == null) {
            ToastUtils.showShort("请选择审批人");
        } else {
            mPresenter.showSelectedCarbonCopy();
        }
    }

    /**
     * 提交付款申请
     */
    @OnClick(R.id.btn_submit)
    void submitClick() {
        mPresenter.submitApproval();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle stops the screen at start. A bundle without "groupId" still leaves
        // mGroupId null.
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
        // Cancelled or failed results are not forwarded, so the presenter sees only successful
        // picks, with requestCode telling which pick returned.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    /**
     * 初始化选择时间弹窗
     */
    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        // Calendar.MONTH counts from 0, hence the + 1: for March, get returns 2 and the dialog
        // receives "3".
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR),
                String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
                String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }

    /**
     * 检查输入的信息
     *
     * @return 提示语
     */
    @Override
    public String checkData() {
        String paymentReason = mEditPaymentReason.getText().toString().trim();
        String paymentMoney = mIcEditPaymentMoney.getText().trim();
        String paymentType = mLayoutPaymentType.getContent().trim();
        String paymentDate = mLayoutPaymentDate.getContent().trim();
        String paymentObjects = mIcEditPaymentObjects.getText().toString().trim();

        // Checks run in a fixed order and only the first failure is returned. An empty string
        // means every field and the approver are present. Example: a blank reason together with a
        // blank amount yields only the reason prompt. Values are trimmed first, so whitespace-only
        // input counts as empty.
        return paymentReason.isEmpty() ? "请输入付款原因"
                : paymentMoney.isEmpty() ? "请输入付款金额"
                : paymentType.isEmpty() ? "请选择付款方式"
                : paymentDate.isEmpty() ? "请选择支付时间"
                : paymentObjects.isEmpty() ? "请输入支付对象"
                : mPresenter.getApproverClient() == null ? "请选择审批人" : "";
    }

    @Override
    public String getPaymentReason() {
        // Unlike checkData and getPaymentDetailBean, this returns the text untrimmed.
        return mEditPaymentReason.getText().toString();
    }

    @Override
    public void setRequestError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    /**
     * 设置 审批人 头像
     */
    @Override
    public void setApproverAvatar(String imgUrl) {
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgUrl),
                mIvApproverAvatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                null);
    }

    /**
     * 设置 审批人 姓名
     */
    @Override
    public void setApproverName(String approverName) {
        mTvApprover.setText(approverName);
    }

    /**
     * 审批人 布局 显示 隐藏
     */
    @Override
    public void setApproverLayout(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden row takes no space.
        mRlytApprover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 审批人与抄送人 之间的分隔线 (隐藏 显示)
     */
    @Override
    public void setCarbonCopyViewLine(boolean isVisible) {
        mViewLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置 抄送人 适配器
     */
    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter) {
        mGvCarbonCopy.setAdapter(carbonCopyAdapter);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    /**
     * 提交 付款请求 成功 回调
     */
    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");
        Bundle bundle = new Bundle();
        // Forwards the group id this screen received, with transaction type 0, to the request
        // list.
        bundle.putString("groupId", mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);
        // Finishing removes the form from the back stack, so pressing back on the list does not
        // return to the submitted form.
        finish();
    }

    @Override
    public void setPresenter(PaymentCreateContract.Presenter presenter) {
        // mPresenter is only set here, so every click handler and checkData depend on this having
        // been called first.
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        this.baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        this.baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public boolean getProgressStop() {
        // Reports whether the user dismissed the progress dialog.
        return this.isDialogCancelled();
    }

    @Override
    public PaymentDetailBean getPaymentDetailBean() {
        PaymentDetailBean paymentDetailBean = new PaymentDetailBean();
        // The reason is written twice: as the top-level material use and as the payment's reason.
        paymentDetailBean.setMaterialUse(mEditPaymentReason.getText().toString().trim());

        PaymentDetailBean.DetailsBean.PaymentBean paymentBean = new PaymentDetailBean.DetailsBean.PaymentBean();
        paymentBean.setReason(mEditPaymentReason.getText().toString().trim());
        paymentBean.setAmount(mIcEditPaymentMoney.getText().trim());
        paymentBean.setMethod(mLayoutPaymentType.getContent().trim());
        // The displayed date string goes into setData as it is, for example "y-3-7".
        paymentBean.setData(mLayoutPaymentDate.getContent().trim());
        paymentBean.setPayee(mIcEditPaymentObjects.getText().trim());

        PaymentDetailBean.DetailsBean detailsBean = new PaymentDetailBean.DetailsBean();
        detailsBean.setPayment(paymentBean);

        List<PaymentDetailBean.DetailsBean> detailsBeanList = new ArrayList<>();
        // Always exactly one details entry, which holds the single payment.
        detailsBeanList.add(detailsBean);
        paymentDetailBean.setDetails(detailsBeanList);

        return paymentDetailBean;
    }


}
