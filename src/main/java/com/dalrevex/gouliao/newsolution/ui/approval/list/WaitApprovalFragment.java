/*
 * One tab of the approval lists: with load_type "0" it lists approvals waiting for the user, and
 * with any other value the ones already handled. The host registers a LoaderListener, which
 * initComponent calls once the list views exist so the host can start the first load. Paging then
 * runs through requestData and the getApprovalData response handler. Row taps mark unread waiting
 * items as read and open the detail screen with a source chosen by tab. The static addReadId and
 * bindApprovalRow are shared with MyRequestActivity, so both screens store read ids and draw rows
 * the same way.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.PageEntity;
import com.dalrevex.gouliao.common.service.entity.WaitApporveBean;
import com.dalrevex.gouliao.newsolution.base.quickhelper.BaseExtFragmentWithQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.ApprovalHelper;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.JumpToDetailHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 待我审批 / 我审批的: one tab of WaitApprovalMainActivity. The argument load_type is sent as the
 * audit status of getAuditStatus: "0" lists the approvals waiting for the user, "" the ones the
 * user has already decided or forwarded.
 */
public class WaitApprovalFragment extends BaseExtFragmentWithQuickAdapter<PageEntity> {

    /**
     * Lets the host start the first load once this tab's list exists.
     */
    public interface LoaderListener {
        /**
         * Called once from initComponent, after the RecyclerView and refresh layout are set up.
         */
        void loadDataAction(WaitApprovalFragment waitApprovalFragment);
    }

    /**
     * Serves both as the default load type and as the value that marks the waiting tab.
     */
    public static final String LOAD_TYPE_WAIT = "0";

    RecyclerView mRvList;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String mGroupId;
    /**
     * Defaults to the waiting tab until initBundle reads the argument.
     */
    private String mLoadType = LOAD_TYPE_WAIT;
    private LoaderListener mLoaderListener;

    /**
     * Must be set before initComponent runs; otherwise the callback is skipped and no first load
     * is started from here.
     */
    public void setLoaderListener(LoaderListener loaderListener) {
        mLoaderListener = loaderListener;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wait_approval, container, false);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
        // The default applies when load_type is absent or mapped to null; an empty string is kept
        // and sent as it is.
        mLoadType = bundle.getString("load_type", LOAD_TYPE_WAIT);
    }

    @Override
    public void initComponent() {
        // Looked up before super.initComponent() so the base setup can get the views from
        // getRecyclerView() and getSwipeRefreshLayout().
        mRvList = (RecyclerView) baseView.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) baseView.findViewById(R.id.swipeLayout);
        super.initComponent();
        mRvList.addItemDecoration(new DividerDecoration(getActivity()));
        // If no listener is set yet, this call is skipped.
        if (mLoaderListener != null) {
            mLoaderListener.loadDataAction(this);
        }
    }

    private boolean isWaitType() {
        // Any value other than the exact string "0", including "", is treated as the
        // handled-approvals tab.
        return LOAD_TYPE_WAIT.equals(mLoadType);
    }

    @Override
    public void requestData(int page) {
        String clientId = String.valueOf(getUser_2().getClientId());
        // Arguments: the group id, page number, a page size of 10, the user id, an empty string,
        // then the load type as the audit status.
        ProxyUtils.getHttpProxyNoDialog().getAuditStatus(this, mGroupId, String.valueOf(page), "10", clientId, "", mLoadType);
    }

    protected void getApprovalData(WaitApporveBean waitApporveBean) {
        List<PageEntity> dataList = new ArrayList<>();
        // An error status, a missing result or a missing page list shows the server's info and
        // binds an empty list, never null.
        if (waitApporveBean.getStatus() == 0 && waitApporveBean.getResultObject() != null
                && waitApporveBean.getResultObject().getPage() != null) {
            dataList = waitApporveBean.getResultObject().getPage();
        } else {
            baseShowMessage(waitApporveBean.getInfo());
        }
        bindData(dataList);
    }

    @Override
    public boolean isRefresh() {
        return true;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_approval;
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        PageEntity pageEntity = (PageEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The source flag tells the detail screen which tab the row came from, waiting or history.
        if (isWaitType()) {
            bundle.putInt(ApprovalDetailActivity.EXTRA_OPERATE_SOURCE, ApprovalDetailActivity.SOURCE_WAIT_TYPE);
            // 未读的待审批写入已读列表，角标随之减少
            if (pageEntity.getUnreadNum() > 0) {
                // Only the waiting tab updates the read list; history rows never touch it.
                SettingPrefUtil.setWaitApprovalApplyId(addReadId(SettingPrefUtil.getWaitApprovalApplyId(), pageEntity));
            }
        } else {
            bundle.putInt(ApprovalDetailActivity.EXTRA_OPERATE_SOURCE, ApprovalDetailActivity.SOURCE_HISTORY_TYPE);
        }
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, pageEntity, mGroupId);
    }

    @Override
    public void convertTo(BaseViewHolder helper, PageEntity item) {
        bindApprovalRow(helper, item);
    }

    /**
     * The read-id list (ids joined with "-", as SettingPrefUtil keeps them) with the row's
     * applyId added.
     */
    static String addReadId(String readIds, PageEntity pageEntity) {
        // For example, readIds "3-8" with applyId 11 gives "3-8-11", and null or "" gives "11"; an
        // id already present is appended again.
        String applyIdStr = String.valueOf(pageEntity.getApplyId());
        return readIds != null && !readIds.isEmpty() ? readIds + "-" + applyIdStr : applyIdStr;
    }

    /** One item_approval row: title by type, time, unread dot, use (produceName for a payment) and state icon. */
    static void bindApprovalRow(BaseViewHolder helper, PageEntity item) {
        // ApprovalHelper builds the title text from the applicant's name and the apply type.
        helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType(item.getUserName(), item.getApplyType()));
        helper.setText(R.id.tv_approval_time, item.getCreateDate());
        TextView tvNum = helper.getView(R.id.tv_num);
        // The unread dot shows only for a positive unread count; zero or a negative count hides
        // it.
        tvNum.setVisibility(item.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        // Apply type "3" shows the product name; every other type, null included, shows the
        // material use.
        if ("3".equals(item.getApplyType())) {
            helper.setText(R.id.tv_description, item.getProduceName());
        } else {
            helper.setText(R.id.tv_description, item.getMaterialUse());
        }
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // A null audit status hides the icon; otherwise the icon is made visible again, which
        // matters because row views are reused.
        if (item.getAuditStatus() == null) {
            ivStatus.setVisibility(View.GONE);
        } else {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(ApprovalHelper.getOrderTypeIcon(item.getAuditStatus()));
        }
    }
}
