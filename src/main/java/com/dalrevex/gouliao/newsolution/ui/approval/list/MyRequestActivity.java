/*
 * Lists the approvals the current user started in one group, reloading from the first page on
 * every resume. The quick-adapter base drives paging through requestData(page). Its response comes
 * back in getCopyToMeData and is handed to bindData, and rows are drawn by
 * WaitApprovalFragment.bindApprovalRow. Tapping a row records it as read when it has unread
 * results, then opens the detail screen with the my-request source.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.CopyToMeBean;
import com.dalrevex.gouliao.common.service.entity.PageEntity;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.quickhelper.BaseExtActivityWithQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.approval.detail.ApprovalDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.JumpToDetailHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的: the approvals the user started in a group, newest first, with their state. Same request
 * as CarbonCopyActivity (getMyAuditStatus) with the user as applyClientId. Extras: groupId.
 */
public class MyRequestActivity extends BaseExtActivityWithQuickAdapter<PageEntity> {

    RecyclerView mRvList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The logged-in user's client id, read once in initComponent and sent both as the requester
     * and as the applicant.
     */
    private int mClientId;
    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_request);
    }

    /**
     * A null bundle throws IllegalArgumentException, so the screen cannot open without extras; a
     * missing groupId only leaves mGroupId null.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        // Looked up before super.initComponent() so getRecyclerView() and getSwipeRefreshLayout()
        // return non-null views from the base setup onward.
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        super.initComponent();
        mClientId = getUser_2().getClientId();
        mRvList.addItemDecoration(new DividerDecoration(getActivity()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the list after returning from the detail screen.
        reLoadData();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    protected void getCopyToMeData(CopyToMeBean copyToMeBean) {
        List<PageEntity> dataList = new ArrayList<>();
        // An error status, a missing result object or a missing page list shows the server's info
        // and binds an empty list instead, so bindData always gets a non-null list.
        if (copyToMeBean.getStatus() == 0 && copyToMeBean.getResultObject() != null
                && copyToMeBean.getResultObject().getPage() != null) {
            dataList = copyToMeBean.getResultObject().getPage();
        } else {
            baseShowMessage(copyToMeBean.getInfo());
        }
        bindData(dataList);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_approval;
    }

    @Override
    public boolean isRefresh() {
        return true;
    }

    @Override
    public void requestData(int page) {
        String clientId = String.valueOf(mClientId);
        // Arguments: the user id, group id, page number, a page size of 10, the user id again as
        // applicant, then two empty strings.
        ProxyUtils.getHttpProxyNoDialog().getMyAuditStatus(this, clientId, mGroupId, String.valueOf(page), "10", clientId, "", "");
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public BaseExtActivity getActivity() {
        return this;
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        PageEntity pageEntity = (PageEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt(ApprovalDetailActivity.EXTRA_OPERATE_SOURCE, ApprovalDetailActivity.SOURCE_MY_REQUEST);
        // 有新的审批结果时才写入已读列表
        if (pageEntity.getUnreadNum() > 0) {
            // Read-modify-write of the stored list in the shared addReadId format; for example,
            // stored "4-9" with applyId 12 becomes "4-9-12".
            SettingPrefUtil.setMyRequestApplyId(WaitApprovalFragment.addReadId(SettingPrefUtil.getMyRequestApplyId(), pageEntity));
        }
        // Opens the detail screen with the source flag, the tapped row and the group id.
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, pageEntity, mGroupId);
    }

    @Override
    public void convertTo(BaseViewHolder helper, PageEntity item) {
        WaitApprovalFragment.bindApprovalRow(helper, item);
    }
}
