/*
 * Screen that sends an existing approval on to a chosen approver, with optional carbon-copy
 * recipients. initComponent first reads the apply id, group id, remark and creating apply id from
 * the launching intent, then sets up a grid adapter over mDatas. The two picker buttons start
 * selection activities whose results come back through onActivityResult. That method either fills
 * mAuditClientId and the approver display, or replaces mDatas. On submit, the screen checks that
 * an approver name is shown, then passes the approver, apply id, comma-joined recipient ids,
 * remark and current user id to ProxyUtils' forwardApply. getResult toasts the server's info text
 * and, on status 0, returns RESULT_OK and finishes.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.other.CarbonCopySelectActivity;

import java.util.ArrayList;

public class ApprovalAddActivity extends BaseExtActivity {

    public static final String EXTRA_TRANS_APPLY_ID = "EXTRA_TRANS_APPLY_ID";
    public static final String EXTRA_TRANS_REMARK_VALUE = "trans_remark_value";
    public static final String EXTRA_TRANS_CREATE_APPLY_ID = "extra_trans_create_apply_id";

    /**
     * Key and value put on the result intent when getResult sees status 0.
     */
    public static final String EXTRA_RESULT_OPERATE_KEY = "EXTRA_TRANS_OPERATE";
    public static final String EXTRA_RESULT_OPERATE_VALUE = "EXTRA_RESULT_OPERATE_VALUE";

    /**
     * Key for a list of ids passed to the approver picker; set only when mCreateApplyId is
     * non-zero.
     */
    public static final String EXTRA_TRANS_FILTER_ID = "extra_trans_filter_id";

    /**
     * Request codes for the two pickers; onActivityResult switches on them.
     */
    private static final int SELECT_APPROVER_REQUEST_CODE = 1;
    private static final int SELECT_CARBON_COPY_REQUEST_CODE = 2;

    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.iv_approver_avatar)
    ImageView mIvApproverAvatar;
    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;

    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;

    /**
     * This same list object is handed to the adapter in initComponent. Later it is changed in
     * place with clear and addAll, followed by notifyDataSetChanged.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();

    private String mApplyId;//审批ID
    private String mRemark;//发起审核时的理由
    /**
     * Empty until an approver is picked. It is reset to empty at the start of every approver
     * result.
     */
    private String mAuditClientId;
    private String mGroupId;

    /**
     * Zero means the intent carried no creating apply id.
     */
    private int mCreateApplyId;

    @OnClick(R.id.btn_submit)
    void submitClick() {

        String strMsg = checkData();
        // checkData returns an empty string when the form is valid; any other text is the message
        // to show.
        if ("".equals(strMsg)) {
            forwardApply();
        } else {
            baseShowMessage(strMsg);
        }

    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {

        Intent intent = new Intent();
        intent.putExtra("groupId", mGroupId);

        // For example, mCreateApplyId 57 sends the list ["57"] under EXTRA_TRANS_FILTER_ID; with 0
        // the extra is left out.
        if (mCreateApplyId != 0) {

            ArrayList<String> forwardedList = new ArrayList<>();
            forwardedList.add(String.valueOf(mCreateApplyId));
            intent.putExtra(EXTRA_TRANS_FILTER_ID, forwardedList);
        }

        intent.setClass(this, ApproverSelectActivity.class);
        startActivityForResult(intent, SELECT_APPROVER_REQUEST_CODE);
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        Intent intent = new Intent();
        intent.setClass(this, CarbonCopySelectActivity.class);
        intent.putExtra("EXTRA_VIEW_TIP", "选择抄送人：");
        intent.putExtra("EXTRA_VIEW_TITLE", "抄送人");
        // The current selection goes to the picker, and its result later replaces mDatas entirely.
        intent.putExtra("EXTRA_TRANS_MULTIPLE_PERSON", mDatas);

        intent.putExtra("groupId", mGroupId);
        startActivityForResult(intent, SELECT_CARBON_COPY_REQUEST_CODE);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_add);
    }

    @Override
    public void initComponent() {
        // initBundle must run before anything else here. It throws if the intent has no extras,
        // and it sets mGroupId, which both pickers send.
        initBundle();
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(), R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                // Each cell is forced visible and shows the recipient's name and avatar, using
                // default and loading drawables while the image loads.
                helper.getView(R.id.relative_app).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_approver, item.getUserName());
                CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);

                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()),
                        ivAvatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                                R.drawable.bg_image_loading), null);
            }
        };
        // The adapter starts with whatever mDatas holds, which is empty at this point;
        // super.initComponent runs only after the grid has its adapter.
        mCarbonCopyAdapter.setDatas(mDatas);
        mGvCarbonCopy.setAdapter(mCarbonCopyAdapter);
        mCarbonCopyAdapter.notifyDataSetChanged();
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private void forwardApply() {

        StringBuilder sbClientIds = new StringBuilder();

        // The loop joins ids with commas, then the trailing comma is trimmed. For example, ids 12
        // and 34 become "12,34"; with no recipients the string stays empty.
        for (LoginUser.ResultObjectEntity.ClientEntity client : mDatas) {

            String clientId = String.valueOf(client.getClientId());
            sbClientIds.append(clientId).append(",");
        }

        String clientIds = "";
        if (sbClientIds.length() != 0) {
            clientIds = sbClientIds.subSequence(0, sbClientIds.length() - 1).toString();
        }

        // The remark defaults to an empty string when the intent had none. mAuditClientId is the
        // value set by the last approver result.
        ProxyUtils.getHttpProxy().forwardApply(this, mAuditClientId, mApplyId, clientIds, mRemark, String.valueOf(getUser_2().getClientId()));
    }

    /**
     * The server's info text is always toasted first. Status 0 sets RESULT_OK with the operate
     * marker and finishes the screen. Status 1 shows a message asking the user to refresh. Any
     * other status shows a generic failure message.
     */
    protected void getResult(BaseBean baseStatus) {
        ToastUtils.showShort(baseStatus.getInfo());
        if (baseStatus.getStatus() == 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT_OPERATE_KEY, EXTRA_RESULT_OPERATE_VALUE);
            setResult(RESULT_OK, intent);
            finish();
        } else if (baseStatus.getStatus() == 1) {
            ToastUtils.showShort("审批状态已更改，请刷新");
        } else {
            ToastUtils.showShort("操作失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing, and the super call at the end runs for every result
        // except the early return below.
        if (resultCode == RESULT_OK) {

            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case SELECT_APPROVER_REQUEST_CODE:

                    // Clearing first means a result without extras leaves no approver, so
                    // checkData will then block submission.
                    mAuditClientId = "";
                    mTvApprover.setText("");

                    if (bundle != null) {
                        LoginUser.ResultObjectEntity.ClientEntity pageBean = (LoginUser.ResultObjectEntity.ClientEntity) bundle.getSerializable("EXTRA_SELECT_PERSON");

                        if (pageBean == null) {
                            baseShowMessage("获取审核人失败");
                            // Returning here also skips the super.onActivityResult call at the
                            // end.
                            return;
                        }

                        mRlytApprover.setVisibility(View.VISIBLE);
                        mAuditClientId = String.valueOf(pageBean.getClientId());
                        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(pageBean.getImg()), mIvApproverAvatar);

                        mTvApprover.setText(pageBean.getUserName());
                    }

                    break;
                case SELECT_CARBON_COPY_REQUEST_CODE:

                    if (bundle != null) {
                        // The list is replaced, not appended to, so the picker's result becomes
                        // the full new selection.
                        mDatas.clear();
                        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clientEntityArrayList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle
                                .getSerializable("EXTRA_SELECT_MULTIPLE_PERSON");
                        mDatas.addAll(clientEntityArrayList);
                        // The divider is only shown here; an empty selection does not hide it
                        // again.
                        if (mDatas.size() > 0) {
                            mViewLine.setVisibility(View.VISIBLE);
                        }
                        mCarbonCopyAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String checkData() {
        // The check looks only at the displayed approver name, not at mAuditClientId;
        // onActivityResult sets the two together.
        String approver = mTvApprover.getText().toString();

        if (approver == null || "".equals(approver)) {
            return "请选择审核人";
        } else {
            return "";
        }

    }

    private void initBundle() {

        // Fails fast when the screen is launched without extras. Missing individual keys leave
        // mApplyId and mGroupId null instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mApplyId = bundle.getString(EXTRA_TRANS_APPLY_ID);
        mGroupId = bundle.getString("groupId");
        // With no remark in the extras, it becomes an empty string; with no creating apply id, it
        // becomes 0, which turns off the picker filter.
        mRemark = bundle.getString(EXTRA_TRANS_REMARK_VALUE, "");
        mCreateApplyId = bundle.getInt(EXTRA_TRANS_CREATE_APPLY_ID, 0);

    }

}
