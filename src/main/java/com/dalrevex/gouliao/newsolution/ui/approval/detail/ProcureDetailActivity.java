/*
 * Shows one approval request and lets the current user agree with it, reject it, forward it or
 * revoke it. initBundle reads the apply id, the group id and two integer types from the launch
 * extras, and uses them to show the blocks that fit the kind of request and the viewer's role.
 * asyncRetrive asks the HTTP proxy for the detail, and getData fills in the approval trail, the
 * photos and the carbon-copy people, plus the expandable material list for the two material kinds.
 * A decision goes through InputApprovalDialog, either to setApplyStatus or to ApprovalAddActivity,
 * and a revocation goes through ContactDialog to deleteApply. getResult, getDeleteApplyResult and
 * onActivityResult return to WaitApprovalMainActivity when the operation succeeds, and getData
 * relies on the adapters that initComponent creates.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.service.entity.BaseStatus;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.MaterialGuiGe;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.common.ui.dialog.InputApprovalDialog;
import com.dalrevex.gouliao.common.ui.widget.MyExpandableListView;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.common.ui.widget.MyListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApprovalAddActivity;
import com.dalrevex.gouliao.newsolution.ui.memo.MemoPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：采购明细
 */
public class ProcureDetailActivity extends BaseExtActivity implements View.OnClickListener {

    // 采购原材料分类
    public static final int LOAD_REQUISITION_TYPE = 0;
    // 采购发货分类
    public static final int LOAD_SEND_GOODS_TYPE = 1;
    // 采购常用费用报销分类
    public static final int LOAD_PURCHASE_PHOTO_TYPE = 2;
    // 通用审批
    public static final int LOAD_COMMON_TYPE = 3;
    
    /**
     * These photo-only kinds show just the remark block in initBundle. In getData they share the
     * remark-only branch with LOAD_PURCHASE_PHOTO_TYPE.
     */
    public static final int LOAD_REQUISITION_PHOTO_TYPE = 4;
    public static final int LOAD_SEND_GOODS_PHOTO_TYPE = 5;

    // 待我审批
    public static final int LAYOUT_WAIT_TYPE = 1;
    // 抄送我的审批
    public static final int LAYOUT_CARBON_COPY_TYPE = 2;
    // 我的历史审批
    public static final int LAYOUT_HISTORY_TYPE = 0;
    // 我的申请
    public static final int LAYOUT_MY_REQUEST = 3;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     * APPROVAL_ADD_ACTIVITY_CODE is the code the forward flow uses.
     */
    private final int SELECT_CARBON_COPY_REQUEST_CODE = 0;
    public final int APPROVAL_ADD_ACTIVITY_CODE = 1;

    /**
     * These fields are filled by ProcureDetailActivity$$ViewBinder and set back to null when it
     * unbinds, so they are only usable while the activity is bound.
     */
    @BindView(R.id.tv_approval_name)
    TextView mTvApprovalName;
    @BindView(R.id.lv_material_list)
    MyExpandableListView mLvMaterialList;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.gv_photo)
    MyGridViewDisableScroll mGvPhoto;
    @BindView(R.id.lv_approval_locus)
    MyListView mLvApprovalLocus;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.llyt_operate)
    LinearLayout mLlytOperate;
    @BindView(R.id.rlyt_material_layout)
    LinearLayout mLlytMaterialLayout;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.rlyt_common_layout)
    RelativeLayout mRlytCommonLayout;
    @BindView(R.id.tv_apply_subject)
    TextView mTvApplySubject;
    @BindView(R.id.rlyt_remark_layout)
    RelativeLayout mRlytRemarkLayout;
    @BindView(R.id.rlyt_use_layout)
    RelativeLayout mRlytUseLayout;
    @BindView(R.id.rlyt_send_goods_layout)
    RelativeLayout mRlytSendGoodsLayout;
    @BindView(R.id.tv_receipt_goods_unit)
    TextView mTvReceiptGoodsUnit;
    @BindView(R.id.tv_receipt_goods_address)
    TextView mTvReceiptGoodsAddress;
    @BindView(R.id.rlyt_total_price_layout)
    RelativeLayout mRlytTotalPriceLayout;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.llyt_revoked)
    LinearLayout mLlytRevoked;
    @BindView(R.id.btn_revoked)
    Button mBtnRevoked;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.tv_carbon_copy_title)
    TextView mTvCarbonCopyTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Rebuilt on every getData call together with mMemoPhotoAdapter. The photo grid's click
     * handler reads URLs back from that adapter, not from this list directly.
     */
    private List<PicItem> mUploadPhotoList;
    private ProcureDetailAdapter mMaterialAdapter;
    // 我的申请 Id
    private String applyId;
    private BaseQuickAdapter adapter;
    /**
     * groupData and childData are handed to ProcureDetailAdapter. childData is keyed by the index
     * of a group in groupData, and a group whose sumStr is empty has no key at all.
     */
    private List<OrderDetailBean.DetailList> groupData;
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;
    private BaseQuickAdapter locusAdapter;
    private Map<Integer, List<MaterialGuiGe>> childData;

    /**
     * This single list instance is given to mCarbonCopyAdapter once. getData refills it in place
     * and then notifies the adapter, without calling setDatas again.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyDatas = new ArrayList<>();
    private List<OrderDetailBean.ImgList> mImageDatas = new ArrayList<>();
    // 转交列表
    private ArrayList<String> mForwardedList = new ArrayList<>();
    /**
     * Taken from the launch extras and sent back as "groupId" whenever this screen opens
     * ApprovalAddActivity or returns to WaitApprovalMainActivity.
     */
    private String mGroupId;
    private MemoPhotoAdapter mMemoPhotoAdapter;
    private InputApprovalDialog mInputApprovalDialog;
    /**
     * 申请人的 peopleID ，用于撤销申请
     */
    private String mApplyClientId;

    /**
     * 加载的类型
     */
    private int mLoadType;
    /**
     * 布局的类型
     */
    private int mLayoutType;
    /**
     * 撤销共同创建的Dialog用于撤回关闭
     */
    private ContactDialog mCcontactDialog;
    /**
     * Keys for the kind of request and the viewer's role. They are read only when an applyId extra
     * is present.
     */
    public static final String EXTRA_APPROVAL_LOAD_TYPE = "EXTRA_APPROVAL_LOAD_TYPE";
    public static final String EXTRA_APPROVAL_LAYOUT_TYPE = "EXTRA_APPROVAL_LAYOUT_TYPE";

    @Override 
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_procure_detail);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // initBundle changes the visibility of bound views, so the views must already be bound
        // when initComponent runs.
        initBundle();

        // 设置数据
        groupData = new ArrayList<>();
        childData = new HashMap<>();


        // 拦截分组点击，保持分组展开
        mLvMaterialList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes the group click, so the default expand/collapse toggle never
            // runs and groups expanded in getData stay open.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        // Each carbon-copy row shows the person's user name and loads their avatar through the
        // avatar-size URL helper.
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(), R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                // 设置名字
                helper.setText(R.id.tv_approver, item.getUserName());
                // 设置头像
                CircleImageView ivAvatar = ((CircleImageView) helper.getView(R.id.iv_avatar));
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar);
            }
        };
        // The adapter starts with the empty field list. The rows appear only after getData fills
        // that list and calls notifyDataSetChanged.
        mCarbonCopyAdapter.setDatas(mCarbonCopyDatas);
        mGvCarbonCopy.setAdapter(mCarbonCopyAdapter);
        mCarbonCopyAdapter.notifyDataSetChanged();


    }

    @Override
    protected View getHeaderView() {
        // Supplies the rlyt_header view to BaseExtActivity, which takes it through this override.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        super.initListener();

        // 同意
        mBtnAgree.setOnClickListener(this);

        // 不同意
        mBtnDisagree.setOnClickListener(this);


        // 撤销按钮
        mBtnRevoked.setOnClickListener(this);

        // 查看图片
        mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The URL list is built from the adapter's current data, so pos indexes the same
                // order the grid shows. PhotoActivity receives the whole list plus the tapped
                // index.
                List<PicItem> datas = mMemoPhotoAdapter.getDatas();
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    imgs.add(datas.get(i).getUrl());
                }
                Intent intent = new Intent();
                intent.putExtra("list", imgs);
                intent.putExtra("pos", pos);
                intent.setClass(ProcureDetailActivity.this, PhotoActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        // Launching without extras fails at once, because every request below needs applyId.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        // 获取我的申请 Id
        applyId = bundle.getString("applyId");
        // 获取组 Id
        mGroupId = bundle.getString("groupId");

        // Without applyId, no type is read and no block is made visible. mLoadType and mLayoutType
        // keep their default of 0.
        if (applyId != null) {


            // A missing extra falls back to the requisition kind and the history layout, which
            // hides the operate bar.
            mLoadType = bundle.getInt(EXTRA_APPROVAL_LOAD_TYPE, LOAD_REQUISITION_TYPE);
            mLayoutType = bundle.getInt(EXTRA_APPROVAL_LAYOUT_TYPE, LAYOUT_HISTORY_TYPE);

            // Only blocks are made visible here; any block a case does not mention keeps its
            // visibility from the layout. The title text is set for every kind except
            // LOAD_PURCHASE_PHOTO_TYPE.
            switch (mLoadType) {
                // 1、请购采购
                case LOAD_REQUISITION_TYPE:
                    // 设置申请用途布局显示 rlyt_use_layout
                    mRlytUseLayout.setVisibility(View.VISIBLE);
                    // 设置采购明细布局 rlyt_material_layout
                    mLlytMaterialLayout.setVisibility(View.VISIBLE);
                    // 设置项目备注布局
                    mRlytRemarkLayout.setVisibility(View.VISIBLE);
                    // 采购详情
                    mTvTitle.setText("采购详情");
                    break;
                // 2、发货清单
                case LOAD_SEND_GOODS_TYPE:
                    // 设置收货信息布局 rlyt_send_goods_layout
                    mRlytSendGoodsLayout.setVisibility(View.VISIBLE);
                    // 设置采购明细布局 rlyt_material_layout
                    mLlytMaterialLayout.setVisibility(View.VISIBLE);
                    // 设置项目备注布局
                    mRlytRemarkLayout.setVisibility(View.VISIBLE);
                    // 设置总额布局
                    mRlytTotalPriceLayout.setVisibility(View.VISIBLE);
                    mTvTitle.setText("发货清单");
                    break;
                // 3、采购常用费用报销
                case LOAD_PURCHASE_PHOTO_TYPE:
                    mRlytRemarkLayout.setVisibility(View.VISIBLE);
                    break;
                // 4、通用审批
                case LOAD_COMMON_TYPE:
                    mRlytCommonLayout.setVisibility(View.VISIBLE);
                    // The common kind shows its subject in rlyt_common_layout and hides the remark
                    // heading, leaving only the remark text.
                    mTvRemarkTitle.setVisibility(View.GONE);
                    mTvTitle.setText("通用审批");

                    break;
                // 请购采购图片
                case LOAD_REQUISITION_PHOTO_TYPE:
                    mRlytRemarkLayout.setVisibility(View.VISIBLE);
                    mTvTitle.setText("采购详情");
                    break;
                // 发货清单图片
                case LOAD_SEND_GOODS_PHOTO_TYPE:
                    mRlytRemarkLayout.setVisibility(View.VISIBLE);
                    mTvTitle.setText("发货清单");
                    break;
            }

            // The layout type only hides or shows containers. The agree and disagree buttons
            // inside the operate bar are made visible later, in getData, when a pending audit is
            // found.
            switch (mLayoutType) {
                case LAYOUT_HISTORY_TYPE:
                    mLlytOperate.setVisibility(View.GONE);
                    break;
                case LAYOUT_WAIT_TYPE:
                    break;
                case LAYOUT_CARBON_COPY_TYPE:
                    mLlytOperate.setVisibility(View.GONE);
                    break;
                case LAYOUT_MY_REQUEST:
                    mLlytOperate.setVisibility(View.GONE);
                    // The revoke container appears only for the viewer's own requests. mBtnRevoked
                    // inside it is then shown or hidden in getData according to the size of the
                    // audit list.
                    mLlytRevoked.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 同意
            case R.id.btn_agree:
                // A new dialog and a new listener are created on every tap, so each decision
                // captures the current applyId and mGroupId.
                mInputApprovalDialog = new InputApprovalDialog(this);
                mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {

                    @Override
                    public void onForwarded(String value) {
                        // Forwarding hands ApprovalAddActivity the apply id, the group id, the ids
                        // of people already forwarded to (collected in getData from audits with
                        // status "3") and the typed opinion.
                        Bundle bundle = new Bundle();
                        // 传递我的申请 Id
                        bundle.putString("EXTRA_TRANS_APPLY_ID", applyId);
                        // 传递组 Id
                        bundle.putString("groupId", mGroupId);
                        // 传递转交列表
                        bundle.putStringArrayList("extra_trans_filter_id", mForwardedList);
                        // 传递审批意见
                        bundle.putString("trans_remark_value", value);

                        Intent intent = new Intent();
                        intent.setClass(ProcureDetailActivity.this, ApprovalAddActivity.class);
                        intent.putExtras(bundle);
                        // When ApprovalAddActivity returns RESULT_OK under this code,
                        // onActivityResult sends the user back to the approval list.
                        startActivityForResult(intent, APPROVAL_ADD_ACTIVITY_CODE);
                    }

                    @Override
                    public void onFinal(String value) {
                        // Status "1" records agreement. The same code is shown as 同意 in the
                        // approval trail. The current user's numeric client id is sent as a
                        // string.
                        setApplyStatus(getUser_2().getClientId() + "", applyId, "1", value);
                    }
                });
                mInputApprovalDialog.show();
                break;

            // 不同意
            case R.id.btn_disagree:
                mInputApprovalDialog = new InputApprovalDialog(this);
                mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {


                    @Override
                    public void onForwarded(String value) {
                        IntentUtils.showActivity(ProcureDetailActivity.this, ApprovalAddActivity.class, "value", value);
                    }

                    @Override
                    public void onFinal(String value) {
                        // Status "2" records a rejection. The trail shows it as 不同意.
                        setApplyStatus(getUser_2().getClientId() + "", applyId, "2", value);
                    }
                });
                mInputApprovalDialog.show();
                // The forward button is hidden once the dialog is shown, so a rejection goes
                // through onFinal and not through the forward route.
                mInputApprovalDialog.getBtnForwarded().setVisibility(View.GONE);
                break;
            // 撤销
            case R.id.btn_revoked:
                ContactDialog contactDialog = new ContactDialog(this, "提示", "是否撤销申请？", "否", "是", new ContactDialog.Listener() {

                    @Override
                    public void onRightClick() {

                        // mApplyClientId is filled only by getData, so it stays null until the
                        // detail has loaded.
                        ProxyUtils.getHttpProxy().deleteApply(ProcureDetailActivity.this, mApplyClientId, applyId);

                    }

                    @Override
                    public void onLeftClick() {
                        if (mCcontactDialog != null) {
                            mCcontactDialog.dismiss();
                        }
                    }
                });
                contactDialog.show();

                break;
        }
    }

    /**
     * 请求审批结果
     */
    private void setApplyStatus(String auditClientId, String applyId, String auditStatus, String auditsattStatus) {
        // Passes this activity to the proxy together with the auditor, the request, the decision
        // code and the opinion text. getResult takes a BaseStatus result of this kind.
        ProxyUtils.getHttpProxy().setApplyStatus(this, auditClientId, applyId, auditStatus, auditsattStatus);
    }

    /**
     * 获得撤销申请结果
     */
    protected void getDeleteApplyResult(BaseBean baseBean) {
        // Status 0 means the request was revoked and the list screen reopens on tab index 1.
        // Status 1 means someone has already approved it, so the revoke button is hidden. Any
        // other status only shows a toast.
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("撤销成功");
            Bundle bundle = new Bundle();
            bundle.putString("groupId", mGroupId);
            bundle.putInt("EXTRA_TAB_INDEX", 1);
            IntentUtils.showActivity(this, WaitApprovalMainActivity.class, bundle);
            finish();
        } else if (baseBean.getStatus() == 1) {
            mBtnRevoked.setVisibility(View.GONE);
            ToastUtils.showShort("已审批，无法撤回");
        } else {
            ToastUtils.showShort("撤销失败");
        }
    }

    /**
     * 获得请求审批结果
     */
    protected void getResult(BaseStatus baseStatus) {
        // The server's info text is always shown first. Status 0 then returns to the list on tab
        // 1, and status 1 adds a prompt to refresh.
        ToastUtils.showShort(baseStatus.getInfo());
        if (baseStatus.getStatus() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", mGroupId);
            bundle.putInt("EXTRA_TAB_INDEX", 1);
            IntentUtils.showActivity(this, WaitApprovalMainActivity.class, bundle);
            finish();
        } else if (baseStatus.getStatus() == 1) {
            ToastUtils.showShort("审批状态已更改，请刷新");
        } else {
            ToastUtils.showShort("撤销失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored here. super is still called afterwards for
        // every result.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                // 选择抄送人
                case SELECT_CARBON_COPY_REQUEST_CODE:
                    if (bundle != null) {
                        // 获取抄送人列表
                        ArrayList<String> carbonCopyList = bundle.getStringArrayList("EXTRA_SELECT_MULTIPLE_PERSON");
                        StringBuilder sbCarbonCopy = new StringBuilder();
                        for (String carbonCopy : carbonCopyList) {
                            sbCarbonCopy.append(carbonCopy + ", ");
                        }
                        String strCarbonCopy = sbCarbonCopy.substring(0, sbCarbonCopy.length() - 2);
                        baseShowMessage(strCarbonCopy);
                    }
                    break;
                // A completed forward returns to WaitApprovalMainActivity on tab index 1 with the
                // same group id, and closes this screen.
                case APPROVAL_ADD_ACTIVITY_CODE:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("groupId", mGroupId);
                    bundle1.putInt("EXTRA_TAB_INDEX", 1);
                    IntentUtils.showActivity(this, WaitApprovalMainActivity.class, bundle1);
                    finish();
                    break;
                default:
                    break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void asyncRetrive() {
        // Requests the detail for applyId as seen by the current user. getData takes the
        // OrderDetailBean form of that detail.
        ProxyUtils.getHttpProxy().viewApplyDetail(this, applyId, getUser_2().getClientId() + "");
    }

    /**
     * 获取数据
     */
    protected void getData(OrderDetailBean orderDetailBean) {
        // The result, apply and audits list are dereferenced with no null checks, so the response
        // must carry all three.
        List<OrderDetailBean.AuditsList> auditsLists = orderDetailBean.getResultObject().getApply().getAuditsList();
        // 设置是否显示撤销按钮
        if (auditsLists.size() <= 2) {
            mBtnRevoked.setVisibility(View.VISIBLE);
        } else {
            mBtnRevoked.setVisibility(View.GONE);
        }
        final List<OrderDetailBean.AuditsList> auditsDataBindLists = new ArrayList<>();
        for (OrderDetailBean.AuditsList auditsList : auditsLists) {
            // 等待审批状态 == 0 为审批列表
            if (auditsList.getAuditStatus().equals("0")) {
                switch (mLayoutType) {
                    case LAYOUT_HISTORY_TYPE:
                        break;
                    case LAYOUT_WAIT_TYPE:
                        // In the waiting layout, any pending entry shows both buttons, which stay
                        // visible for the rest of the loop.
                        mBtnAgree.setVisibility(View.VISIBLE);
                        mBtnDisagree.setVisibility(View.VISIBLE);
                        break;
                    case LAYOUT_CARBON_COPY_TYPE:
                        // For carbon copies, the operate bar is shown only when the pending
                        // auditor is the current user. Each pending entry overwrites this
                        // visibility, so the last one in the loop decides.
                        if (Integer.valueOf(auditsList.getClient().getClientId()) == getUser_2().getClientId()) {
                            mLlytOperate.setVisibility(View.VISIBLE);
                        } else {
                            mLlytOperate.setVisibility(View.GONE);
                        }
                        break;
                    case LAYOUT_MY_REQUEST:
                        break;
                }

            }
            // Every entry, pending or not, is still added to the trail below. Only forwarded
            // entries also record their client id for the forward filter.
            if (auditsList.getAuditStatus().equals("3")) {
                mForwardedList.add(auditsList.getClient().getClientId() + "");
            }
            auditsDataBindLists.add(auditsList);
        }

        // Each trail row shows the auditor's name, avatar, opinion and time, plus a coloured
        // status word.
        locusAdapter = new BaseQuickAdapter(getBaseContext(), R.layout.item_locus) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                OrderDetailBean.AuditsList itemBean = (OrderDetailBean.AuditsList) item;
                TextView textView = (TextView) helper.getView(R.id.tv_status);

                // 审核人名字
                TextView tvUserName = ((TextView) helper.getView(R.id.tv_user_name));
                // 头像
                CircleImageView cIvAvatar = (CircleImageView) helper.getView(R.id.civ_avatar);

                ImageView ivArrowDown = (ImageView) helper.getView(R.id.iv_arrow_down);

                // 处理箭头显示
                if (locusAdapter.getCount() - 1 == helper.getPosition()) {
                    ivArrowDown.setVisibility(View.GONE);
                } else {
                    ivArrowDown.setVisibility(View.VISIBLE);
                }

                tvUserName.setText(itemBean.getClient().getUserName());

                String message = "";
                // "1", "2" and "3" map to agree (blue), disagree (red) and forwarded (orange). Any
                // other status, such as pending "0", gets an empty label, and the text colour is
                // not set.
                switch (itemBean.getAuditStatus()) {
                    // 同意
                    case "1":
                        message = "同意";
                        textView.setTextColor(getResources().getColor(R.color.font_blue));
                        break;
                    case "2":
                        message = "不同意";
                        textView.setTextColor(getResources().getColor(R.color.font_red));
                        break;
                    case "3":
                        message = "转交";
                        textView.setTextColor(getResources().getColor(R.color.orange));
                        break;
                }
                textView.setText(message);

                // 设置意见
                TextView tvAuditsattStatus = (TextView) helper.getView(R.id.tv_content);
                tvAuditsattStatus.setText(itemBean.getAuditsattStatus());
                // 设置时间
                TextView tvTime = ((TextView) helper.getView(R.id.tv_time));
                tvTime.setText(itemBean.getAuditTime());
                // 设置头像
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(itemBean.getClient().getImg()), cIvAvatar);
            }
        };
        locusAdapter.setDatas(auditsDataBindLists);
        mLvApprovalLocus.setAdapter(locusAdapter);
        locusAdapter.notifyDataSetChanged();

        // 共同创建撤回 Id
        mApplyClientId = orderDetailBean.getResultObject().getApply().getApplyClientId();

        /**
         * 1. 设置采购名称
         * 2. 项目备注
         */
        String use = orderDetailBean.getResultObject().getApply().getApplyInfo().getMaterialUse();
        String remark = orderDetailBean.getResultObject().getApply().getApplyInfo().getRemark();
        // This value is passed to ProcureDetailAdapter: 1 for the requisition kind and 0 for the
        // send-goods kind. The other branches keep it at its start value, but for those kinds the
        // adapter is never built.
        int loadType = LOAD_REQUISITION_TYPE;
        switch (mLoadType){
            case LOAD_REQUISITION_TYPE:
                mTvApprovalName.setText(use);
                mTvRemark.setText(remark);
                loadType = 1;
                break;
            case LOAD_SEND_GOODS_TYPE:
                // 设置收货单元
                mTvReceiptGoodsUnit.setText(orderDetailBean.getResultObject().getApply().getApplyInfo().getReceiveCompany());
                // 设置收货地址
                mTvReceiptGoodsAddress.setText(orderDetailBean.getResultObject().getApply().getApplyInfo().getDetailAdress());
                // 设置备注
                mTvRemark.setText(remark);
                // 设置总额
                mTvTotalPrice.setText("￥ " + orderDetailBean.getResultObject().getApply().getApplyInfo().getGrossPrice());
                loadType = 0;
                break;
            // The three photo kinds fall through to the same statement and fill only the remark
            // text.
            case LOAD_PURCHASE_PHOTO_TYPE:
            case LOAD_REQUISITION_PHOTO_TYPE:
            case LOAD_SEND_GOODS_PHOTO_TYPE:
                // 设置备注
            mTvRemark.setText(remark);
                break;
            case LOAD_COMMON_TYPE:
                // The common kind shows the material-use text as its subject, not as the approval
                // name.
                mTvApplySubject.setText(use);
                mTvRemark.setText(remark);
                break;
        }

        // 图片展示
        mImageDatas =  orderDetailBean.getResultObject().getApply().getApplyInfo().getImgList();

        // A new list and a new MemoPhotoAdapter are created on each call, so the grid never keeps
        // photos from an earlier load.
        mUploadPhotoList = new ArrayList<>();
        mMemoPhotoAdapter = new MemoPhotoAdapter(this, mUploadPhotoList);
        mGvPhoto.setAdapter(mMemoPhotoAdapter);


        for (OrderDetailBean.ImgList imageBean : mImageDatas) {
            PicItem picItem = new PicItem(System.currentTimeMillis(), imageBean.getImg(), null);

            // Inserting each photo at index 0 reverses the server order. Images [a, b, c] are
            // shown as [c, b, a], and the gallery click opens them in that same reversed order.
            mUploadPhotoList.add(0,picItem);
        }
        mMemoPhotoAdapter.setDatas(mUploadPhotoList);
        mMemoPhotoAdapter.notifyDataSetChanged();

        // 设置抄送人
        mCarbonCopyDatas.clear();
        // Refilling the shared list in place is enough here, because the carbon-copy adapter was
        // given this instance in initComponent.
        mCarbonCopyDatas.addAll(orderDetailBean.getResultObject().getClientList());
        mCarbonCopyAdapter.notifyDataSetChanged();

        // The carbon-copy heading is hidden when nobody is copied. Nothing in this class shows it
        // again afterwards.
        if (mCarbonCopyDatas.size() == 0) {
            mTvCarbonCopyTitle.setVisibility(View.GONE);
        }


        // Only the requisition and send-goods kinds build the material list. For the other kinds
        // the list block stays hidden, as set by initBundle.
        if (mLoadType == LOAD_REQUISITION_TYPE || mLoadType == LOAD_SEND_GOODS_TYPE) {
            groupData.clear();
            childData.clear();
            // 设置采购明细
            List<OrderDetailBean.DetailList> orderDetailLists = orderDetailBean.getResultObject().getDetailList();
            for (OrderDetailBean.DetailList item : orderDetailLists) {
                groupData.add(item);
                // A group with a null or empty sumStr gets no child list. Otherwise the JSON is
                // parsed into MaterialGuiGe entries with Gson.
                if (item.getSumStr() != null && !item.getSumStr().equals("")) {

                    List<MaterialGuiGe> materialGuis = new Gson().fromJson(item.getSumStr(), new TypeToken<List<MaterialGuiGe>>() {
                    }.getType());

                    // Keyed by the group's position in groupData, which is how the adapter
                    // reads the lists.
                    childData.put(groupData.size() - 1, materialGuis);
                }
            }

            // The adapter reads the same groupData and childData instances that are filled above.
            mMaterialAdapter = new ProcureDetailAdapter(getBaseContext(), groupData, childData, loadType);
            mLvMaterialList.setAdapter(mMaterialAdapter);
            // Setting the group indicator to null removes the expand arrow, because these groups
            // are never meant to be toggled.
            mLvMaterialList.setGroupIndicator(null);
            ListHeightUtils.setListViewHeightBasedOn(mLvMaterialList);

            // Only keyed groups are expanded. For groups [A with specs, B without, C with specs],
            // the keys are 0 and 2, so only groups 0 and 2 open.
            for (Integer groupPosition : childData.keySet()) {
                mLvMaterialList.expandGroup(groupPosition);
            }

            mMaterialAdapter.notifyDataSetChanged();
        }


    }

}
