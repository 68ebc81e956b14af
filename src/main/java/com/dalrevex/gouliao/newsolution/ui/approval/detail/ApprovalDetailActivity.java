/*
 * Shows one approval request. The launch bundle picks which detail fragment fills the container
 * and records how the screen was reached, and the presenter loads the request by apply id. The
 * view methods then set the audit-trail list, the carbon-copy grid and which action buttons show.
 * Agree and disagree open an input dialog: a final decision goes to setApplyStatus with status "1"
 * or "2", and forwarding opens ApprovalAddActivity. Revoke calls deleteApply after a confirmation.
 * The result handlers react to the server status and usually finish, first reopening the
 * wait-approval or my-request list when the stack lacks it; forwarding reads whatever
 * mForwardedList and mCreateApplyId the last initLocusAdapter and createApplyId calls left.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.BaseStatus;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.common.ui.dialog.InputApprovalDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment.ApprovalCommonFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment.ApprovalPaymentFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment.ApprovalPhotoFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment.ApprovalPurchaseFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment.ApprovalPurchasePhotoFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment.ApprovalSendGoodsFragment;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApprovalAddActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 审批详情
 */
public class ApprovalDetailActivity extends BaseExtActivity implements ApprovalDetailContract.View {
    /**布局类型*/
    public static final int LAYOUT_PURCHASE_TYPE = 0;
    /**
     * Values for EXTRA_OPERATE_TYPE; initLayout maps each one to a title and a fragment, and any
     * value outside 0 to 5 leaves both unset.
     */
    public static final int LAYOUT_PURCHASE_PHOTO_TYPE = 1;
    public static final int LAYOUT_SEND_GOODS_TYPE = 2;
    public static final int LAYOUT_SEND_GOODS_PHOTO_TYPE = 3;
    public static final int LAYOUT_COMMON_TYPE = 4;
    public static final int LAYOUT_PAYMENT_TYPE = 5;
    public static final String EXTRA_OPERATE_TYPE = "operate_type";
    public static final String EXTRA_OPERATE_SOURCE = "operate_source";
    public static final String EXTRA_PREVIOUS_SCREEN = "previous_screen";
    /**
     * Values for EXTRA_PREVIOUS_SCREEN; a missing extra counts as PREVIOUS_SCREEN_APPROVAL, which
     * makes a successful getResult also return RESULT_OK and possibly reopen the wait list.
     */
    public static final int PREVIOUS_SCREEN_MESSAGE = 0;
    public static final int PREVIOUS_SCREEN_APPROVAL = 1;

    /**源类型*/
    public static final int SOURCE_HISTORY_TYPE = 0;
    /**
     * Values for EXTRA_OPERATE_SOURCE, stored in mOperateSource and handed back through
     * getLayoutType.
     */
    public static final int SOURCE_WAIT_TYPE = 1;
    public static final int SOURCE_CARBON_COPY_TYPE = 2;
    public static final int SOURCE_MY_REQUEST = 3;

    @BindView(R.id.activity_approval_detail)
    RelativeLayout mActivityApprovalDetail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.flyt_container)
    FrameLayout mFlytContainer;
    @BindView(R.id.rv_locus)
    RecyclerView mRvLocus;
    @BindView(R.id.gv_carbon_copy)
    GridView mGvCarbonCopy;
    @BindView(R.id.llyt_agree_disagree)
    LinearLayout mLlytAgreeDisagree;
    @BindView(R.id.btn_revoked)
    Button mBtnRevoked;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    /**
     * Filled by the component in initComponent; the calls in this class go through mPresenter,
     * which is set only by setPresenter.
     */
    @Inject
    ApprovalDetailPresenter mApprovalDetailPresenter;
    private ApprovalDetailContract.Presenter mPresenter;
    private InputApprovalDialog mInputApprovalDialog;
    private int mLayoutType;
    private String mApplyId;
    private String mGroupId;
    private int mPreviousScreen;
    /**
     * Client ids of audits with status "3". It is rebuilt by each initLocusAdapter call and sent
     * to ApprovalAddActivity as extra_trans_filter_id when forwarding.
     */
    private ArrayList<String> mForwardedList = new ArrayList<>();
    /**
     * Stored by createApplyId and forwarded as extra_trans_create_apply_id; it stays 0 until that
     * method runs.
     */
    private int mCreateApplyId;
    /**
     * Request code for the forward screen, matched in onActivityResult.
     */
    public final int APPROVAL_ADD_ACTIVITY_CODE = 0;
    private int mOperateSource = SOURCE_HISTORY_TYPE;


    /**
     * Forwarding passes the apply id, group id, forwarded-client filter, remark and create id to
     * ApprovalAddActivity and waits for its result. A final approval posts status "1" with the
     * remark as the current user's decision.
     */
    @OnClick(R.id.btn_agree)
    void agreeClick() {
        mInputApprovalDialog = new InputApprovalDialog(this);
        mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {
            @Override
            public void onForwarded(String value) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TRANS_APPLY_ID", mApplyId);
                bundle.putString("groupId", mGroupId);
                bundle.putStringArrayList("extra_trans_filter_id", mForwardedList);
                bundle.putString("trans_remark_value", value);
                bundle.putInt("extra_trans_create_apply_id", mCreateApplyId);
                Intent intent = new Intent();
                intent.setClass(ApprovalDetailActivity.this, ApprovalAddActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, APPROVAL_ADD_ACTIVITY_CODE);
            }

            @Override
            public void onFinal(String value) {
                // Appending "" turns the numeric client id into the string the proxy expects.
                setApplyStatus(getUser_2().getClientId() + "", mApplyId, "1", value);
            }
        });
        mInputApprovalDialog.show();
    }

    /**
     * Sends the decision through the shared HTTP proxy with this activity as context; nothing is
     * returned here.
     */
    private void setApplyStatus(String auditClientId, String applyId, String auditStatus, String ausitattStatus) {
        ProxyUtils.getHttpProxy().setApplyStatus(this, auditClientId, applyId, auditStatus, ausitattStatus);
    }

    /**
     * Uses the same dialog as agreeClick, but a final choice posts status "2". The forward button
     * is hidden right after show, so only the final path is offered.
     */
    @OnClick(R.id.btn_disagree)
    void disagreeClick() {
        mInputApprovalDialog = new InputApprovalDialog(this);
        mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {
            @Override
            public void onForwarded(String value) {
                IntentUtils.showActivity(ApprovalDetailActivity.this, ApprovalAddActivity.class, "value", value);
            }

            @Override
            public void onFinal(String value) {
                setApplyStatus(getUser_2().getClientId() + "", mApplyId, "2", value);
            }
        });
        mInputApprovalDialog.show();
        mInputApprovalDialog.getBtnForwarded().setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation first: only the right-hand button calls deleteApply, with the
     * applicant's client id taken from the presenter, and the left button does nothing here.
     */
    @OnClick(R.id.btn_revoked)
    void revokedClick() {
        new ContactDialog(this, "提示", "是否撤销申请？", "否", "是", new ContactDialog.Listener() {

            @Override
            public void onRightClick() {
                ProxyUtils.getHttpProxy().deleteApply(ApprovalDetailActivity.this, mPresenter.getApplyClientId(), mApplyId);
            }

            @Override
            public void onLeftClick() {

            }
        })
                .show();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_procure_detail_new);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Reads the launch options and builds the detail layout at once. initLayout writes to mTvTitle
     * and the container, so views must already be bound when this runs. Missing keys fall back to
     * the purchase layout, the history source and the approval previous screen.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mLayoutType = bundle.getInt(EXTRA_OPERATE_TYPE, LAYOUT_PURCHASE_TYPE);
        mOperateSource = bundle.getInt(EXTRA_OPERATE_SOURCE, SOURCE_HISTORY_TYPE);
        mApplyId = bundle.getString("applyId");
        mGroupId = bundle.getString("groupId");
        mPreviousScreen = bundle.getInt(EXTRA_PREVIOUS_SCREEN, PREVIOUS_SCREEN_APPROVAL);
        initLayout(mLayoutType);
    }

    /**
     * Injection runs before super.initComponent and loadData. loadData uses mApplyId from
     * initBundle, and mPresenter must already have been set through setPresenter by this point.
     */
    @Override
    public void initComponent() {
        DaggerApprovalDetailComponent.builder().applicationComponent(getApplicationComponent())
                .approvalDetailPresenterModule(new ApprovalDetailPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        super.initComponent();
        // The audit-trail list gets a vertical linear layout before any adapter is attached.
        mRvLocus.setHasFixedSize(true);
        mRvLocus.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.loadData(mApplyId);
    }

    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> carbonCopyAdapter) {
        mGvCarbonCopy.setAdapter(carbonCopyAdapter);
    }

    /**
     * Collects forwarded audits before showing the list. With statuses "1", "3", "3",
     * mForwardedList ends up holding the two matching client ids, and the clear keeps a reload
     * from duplicating them.
     */
    @Override
    public LocusAdapter initLocusAdapter(List<OrderDetailBean.AuditsList> dataList) {
        mForwardedList.clear();
        for (OrderDetailBean.AuditsList auditsList : dataList) {
            if (auditsList.getAuditStatus().equals("3")) {
                mForwardedList.add(String.valueOf(auditsList.getClient().getClientId()));
            }
        }
        LocusAdapter locusAdapter = new LocusAdapter(dataList, this);
        locusAdapter.openLoadAnimation();
        mRvLocus.setAdapter(locusAdapter);
        locusAdapter.notifyDataSetChanged();
        return locusAdapter;
    }

    @Override
    public void setRevokedVisible(boolean visible) {
        mBtnRevoked.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAgreeVisible(boolean visible) {
        mBtnAgree.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDisagreeVisible(boolean visible) {
        mBtnDisagree.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDisagreeLayoutVisible(boolean visible) {
        mLlytAgreeDisagree.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the operate source read from EXTRA_OPERATE_SOURCE, one of the SOURCE_* values.
     */
    @Override
    public int getLayoutType() {
        return mOperateSource;
    }

    @Override
    public void createApplyId(int clientId) {
        mCreateApplyId = clientId;
    }

    /**
     * 初始化布局类型
     */
    private void initLayout(int layoutType) {
        // Each case sets the title and puts its fragment into flyt_container. Types 0 and 1 share
        // a title, as do 2 and 3, and an unknown type matches no case.
        switch (layoutType) {
            case LAYOUT_PURCHASE_TYPE:
                mTvTitle.setText("采购详情");
                initFragment(new ApprovalPurchaseFragment(), R.id.flyt_container);
                break;
            case LAYOUT_PURCHASE_PHOTO_TYPE:
                mTvTitle.setText("采购详情");
                initFragment(new ApprovalPurchasePhotoFragment(), R.id.flyt_container);
                break;
            case LAYOUT_SEND_GOODS_TYPE:
                mTvTitle.setText("发货清单");
                initFragment(new ApprovalSendGoodsFragment(), R.id.flyt_container);
                break;
            case LAYOUT_SEND_GOODS_PHOTO_TYPE:
                mTvTitle.setText("发货清单");
                initFragment(new ApprovalPhotoFragment(), R.id.flyt_container);
                break;
            case LAYOUT_COMMON_TYPE:
                mTvTitle.setText("通用审批");
                initFragment(new ApprovalCommonFragment(), R.id.flyt_container);
                break;
            case LAYOUT_PAYMENT_TYPE:
                mTvTitle.setText("付款申请");
                initFragment(new ApprovalPaymentFragment(), R.id.flyt_container);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPresenter(@NonNull ApprovalDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String msg, boolean isCancelable) {
        super.baseShowProgress(msg, isCancelable);
    }

    @Override
    public void hideProgress() {
        super.baseHideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns fall through to super only.
        if (resultCode == RESULT_OK) {
            // Only the forward screen's code is handled. When it returns OK, the wait-approval
            // list is opened on tab index 1 with the group id unless the stack already holds it as
            // a previous activity, and this screen closes.
            switch (requestCode) {
                case APPROVAL_ADD_ACTIVITY_CODE:
                    if (!ActivityStack.getInstance().isExistPreviousActivity(WaitApprovalMainActivity.class)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", mGroupId);
                        bundle.putInt("EXTRA_TAB_INDEX", 1);
                        IntentUtils.showActivity(this, WaitApprovalMainActivity.class, bundle);
                    }
                    finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Status 0 shows the server info and closes the screen. Status 1 asks the user to refresh and
     * keeps the screen open, and any other status shows a failure toast.
     */
    protected void getResult(BaseStatus baseBean) {
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort(baseBean.getInfo());
            // Coming from a message (PREVIOUS_SCREEN_MESSAGE, 0) simply closes. The approval case
            // also reopens the list if it is absent and returns RESULT_OK with tab index 1 to the
            // caller.
            if (mPreviousScreen != PREVIOUS_SCREEN_APPROVAL) {
                finish();
            } else {
                if (!ActivityStack.getInstance().isExistPreviousActivity(WaitApprovalMainActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    bundle.putInt("EXTRA_TAB_INDEX", 1);
                    IntentUtils.showActivity(this, WaitApprovalMainActivity.class, bundle);
                }
                Intent intent = new Intent();
                intent.putExtra("EXTRA_TAB_INDEX", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (baseBean.getStatus() == 1) {
            ToastUtils.showShort("审批状态已更改，请刷新");
        } else {
            ToastUtils.showShort("撤销失败");
        }
    }

    /**
     * Status 0 reopens the my-request list with EXTRA_TRANS_TYPE 0 when the stack lacks it, then
     * closes. Status 1 means the request is already approved, so the revoke button is hidden to
     * stop further attempts.
     */
    protected void getDeleteApplyResult(BaseBean baseBean) {

        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort(baseBean.getInfo());
            if (!ActivityStack.getInstance().isExistPreviousActivity(MyRequestActivity.class)) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                bundle.putInt("EXTRA_TRANS_TYPE", 0);
                IntentUtils.showActivity(this, MyRequestActivity.class, bundle);
            }
            finish();
        } else if (baseBean.getStatus() == 1) {
            mBtnRevoked.setVisibility(View.GONE);
            ToastUtils.showShort("已审批，无法撤回");
        } else {
            ToastUtils.showShort("撤销失败");
        }
    }
}
