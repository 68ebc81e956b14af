/*
 * Shows the approval hub. Three RedView badges show pending counts taken from the launching
 * bundle, and seven rows open either list screens or creation screens, each passing the group id
 * along. initBundle must run before initComponent, because the badge counts are read from the
 * bundle there and then shown. initComponent also blanks three stored apply-id strings; when the
 * user returns, onRestart reads them, counts the ids in each, and lowers each badge by that count
 * from its starting value. Purchase and send-goods first use a SelectApprovalDialog to ask whether
 * to fill in a form or take a photo.
 */
package com.dalrevex.gouliao.newsolution.ui.approval;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.dialog.SelectApprovalDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalPhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.commoncreate.ApprovalSendGoodsPhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.CarbonCopyActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.materialcreate.PurchaseActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.materialcreate.SendGoodsActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate.ApprovalPaymentActivity;
import com.dalrevex.gouliao.newsolution.widget.RedView;

/**
 * 审批主界函
 */
public class ApprovalMainActivity extends BaseExtActivity {

    @BindView(R.id.llyt_red_approval)
    RedView llyt_red_approval;

    @BindView(R.id.llyt_red_request)
    RedView llyt_red_request;

    @BindView(R.id.llyt_red_copy)
    RedView llyt_red_copy;

    private String mGroupId;

    /**
     * Number of waiting-approval ids counted in the latest onRestart. It stays 0 until then and is
     * subtracted from approver both for the badge and for the count passed to the waiting-approval
     * screen.
     */
    private int waitApprovalRedNum = 0;
    /**
     * Starting badge counts from the bundle. Nothing here changes them, so each onRestart
     * subtracts from these original values and not from the last count shown.
     */
    private int approver ,launch,cc;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_main_new);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle is rejected outright, since the group id and the counts have no other
        // source.
        if (bundle == null)
            throw new IllegalArgumentException("Bundle is null");

        mGroupId = bundle.getString("groupId");
        // Bundle.getInt yields 0 for a missing key, so an absent count shows as zero.
        approver = bundle.getInt("approver");
        launch = bundle.getInt("launch");
        cc = bundle.getInt("cc");
    }

    // 点击我的审批
    @OnClick(R.id.rlyt_wait_approval)
    void waitApprovalClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        // Passes the adjusted count: for example, approver 5 after onRestart counted 2 ids gives
        // 3; before any restart it passes the full approver value.
        bundle.putInt("approver", approver - waitApprovalRedNum);
        IntentUtils.showActivity(this, WaitApprovalMainActivity.class, bundle);
    }

    // 点击我发起的
    @OnClick(R.id.rlyt_my_request)
    void myRequestClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        // The value 0 matches what submitSuccess in the common approval screen sends when it opens
        // this same list.
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);
    }

    @OnClick(R.id.rlyt_carbon_copy)
    void carbonCopyClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        IntentUtils.showActivity(this, CarbonCopyActivity.class, bundle);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // These values come from the bundle, so this depends on initBundle having run first.
        llyt_red_approval.setNoReadMsg(approver);
        llyt_red_request.setNoReadMsg(launch);
        llyt_red_copy.setNoReadMsg(cc);

        // With the stored ids blanked, onRestart leaves the badges alone until a non-empty id
        // string is stored again.
        SettingPrefUtil.setWaitApprovalApplyId("");
        SettingPrefUtil.setMyRequestApplyId("");
        SettingPrefUtil.setCarbonCopyApplyId("");

    }

    @OnClick(R.id.rlyt_purchase)
    void purchaseClick() {
        // A new dialog is built on every click; the listener keeps a final reference to it so that
        // either choice can dismiss it after starting the next screen.
        final SelectApprovalDialog selectApprovalDialog = new SelectApprovalDialog(this);
        selectApprovalDialog.setOnActionListener(new SelectApprovalDialog.OnActionListener() {
            @Override
            public void onWriteRelease() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                IntentUtils.showActivity(ApprovalMainActivity.this, PurchaseActivity.class, bundle);
                selectApprovalDialog.dismiss();
            }

            @Override
            public void onTakePhotoRelease() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                // sendGoodsClick puts 1 under this same key and opens a different photo screen.
                bundle.putInt("EXTRA_SET_TYPE", 0);
                IntentUtils.showActivity(ApprovalMainActivity.this, ApprovalPhotoActivity.class, bundle);
                selectApprovalDialog.dismiss();
            }
        });
        selectApprovalDialog.show();
    }

    @OnClick(R.id.rlyt_send_goods)
    void sendGoodsClick() {
        final SelectApprovalDialog selectApprovalDialog = new SelectApprovalDialog(this);
        selectApprovalDialog.setOnActionListener(new SelectApprovalDialog.OnActionListener() {
            @Override
            public void onWriteRelease() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                IntentUtils.showActivity(ApprovalMainActivity.this, SendGoodsActivity.class, bundle);
                selectApprovalDialog.dismiss();
            }

            @Override
            public void onTakePhotoRelease() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                bundle.putInt("EXTRA_SET_TYPE", 1);
                IntentUtils.showActivity(ApprovalMainActivity.this, ApprovalSendGoodsPhotoActivity.class, bundle);
                selectApprovalDialog.dismiss();
            }
        });
        selectApprovalDialog.show();
    }

    @OnClick(R.id.rlyt_common)
    void commonClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        IntentUtils.showActivity(this, ApprovalCommonActivity.class, bundle);
    }

    @OnClick(R.id.rlyt_payment)
    void paymentClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        IntentUtils.showActivity(this, ApprovalPaymentActivity.class, bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String waitApprovalStr = SettingPrefUtil.getWaitApprovalApplyId();
        // An empty or missing string leaves the badge as it was, so the count from initComponent
        // or from an earlier restart stays.
        if (waitApprovalStr != null && !waitApprovalStr.isEmpty()) {
            String[] applyIdStr;
            // Ids are joined with '-'. For example, "12-15-20" splits into 3 parts, so the badge
            // shows approver minus 3; a string with no dash counts as one id. Java's split drops
            // trailing empty parts, so "12-15-" counts as 2.
            if (waitApprovalStr.contains("-")) {
                applyIdStr = waitApprovalStr.split("-");
                waitApprovalRedNum = applyIdStr.length;
            } else {
                waitApprovalRedNum = 1;
            }
            // No lower bound is applied, so a count larger than approver reaches setNoReadMsg as a
            // negative number.
            llyt_red_approval.setNoReadMsg(approver - waitApprovalRedNum);
        }

        String myRequestStr = SettingPrefUtil.getMyRequestApplyId();
        if (myRequestStr != null && !myRequestStr.isEmpty()) {
            String[] applyIdStr;
            int myRequestNum;
            if (myRequestStr.contains("-")) {
                applyIdStr = myRequestStr.split("-");
                myRequestNum = applyIdStr.length;
            } else {
                myRequestNum = 1;
            }
            // Uses the same counting as above, but the result stays local, so the my-request
            // screen does not receive an adjusted count.
            llyt_red_request.setNoReadMsg(launch - myRequestNum);
        }

        String carbonCopyStr = SettingPrefUtil.getCarbonCopyApplyId();
        if (carbonCopyStr != null && !carbonCopyStr.isEmpty()) {
            String[] applyIdStr;
            int carbonCopyNum;
            if (carbonCopyStr.contains("-")) {
                applyIdStr = carbonCopyStr.split("-");
                carbonCopyNum = applyIdStr.length;
            } else {
                carbonCopyNum = 1;
            }
            // Same rule for the carbon-copy badge, starting from cc.
            llyt_red_copy.setNoReadMsg(cc - carbonCopyNum);
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

}
