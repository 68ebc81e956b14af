/*
 * Shows approvals copied to the current user as a paged, pull-to-refresh list.
 * BaseExtActivityWithQuickAdapter drives the list through requestData, getItemLayout and
 * convertTo. The group id comes from the launch bundle and the client id from the logged-in user,
 * and both go into each page request. Tapping an unread row records its apply id in a shared
 * preference before the detail screen opens, and onResume reloads the list so changes made there
 * show on return.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.CopyToMeBean;
import com.dalrevex.gouliao.common.service.entity.PageEntity;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.quickhelper.BaseExtActivityWithQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.ApprovalHelper;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.JumpToDetailHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.DividerDecoration;
import com.dalrevex.gouliao.newsolution.ui.search.SearchActivity;

import java.util.List;

public class CarbonCopyActivity extends BaseExtActivityWithQuickAdapter<PageEntity> {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int mClientId;
    private String mGroupId;
    /**
     * Holds the '-' joined string of tapped unread apply ids, as last read from SettingPrefUtil.
     */
    private String carbonCopyApplyId;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carbon_copy);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A launch without extras fails here at once, since mGroupId is needed for every page
        // request and search.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mClientId = getUser_2().getClientId();
        mRvList.addItemDecoration(new DividerDecoration(getActivity()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        reLoadData();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Takes the page list out of a copy-to-me response and hands it to the base adapter through
     * bindData. A null result object would throw here.
     */
    protected void getCopyToMeData(CopyToMeBean copyToMeBean) {
        List<PageEntity> dataList = copyToMeBean.getResultObject().getPage();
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
        // Pages are requested ten rows at a time, keyed by client id and group id. page is the
        // number supplied by the base class.
        ProxyUtils.getHttpProxyNoDialog().getMyAuditStatus(this, String.valueOf(mClientId), mGroupId, String.valueOf(page), "10", "", "", "");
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

    @OnClick(R.id.search_layout)
    void searchLayoutClick() {
        // search_type 4 sets this search apart from the 3 and 2 used by WaitApprovalMainActivity's
        // two tabs, and the group id is passed along with it.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("search_type", 4);
        IntentUtils.showActivity(this, SearchActivity.class, bundle);
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        PageEntity pageEntity = (PageEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // This list always sends operate_source 2 alongside the keys that JumpToDetailHelper adds.
        bundle.putInt("operate_source", 2);
        //只有未读才要写入
        if (pageEntity.getUnreadNum() > 0) {
            int applyId = pageEntity.getApplyId();
            String applyIdStr = String.valueOf(applyId);
            // Ids are joined with '-'. A stored "12-34" and a tap on apply 56 save "12-34-56", and
            // a null or empty value saves just "56". An id already present is appended again.
            carbonCopyApplyId = SettingPrefUtil.getCarbonCopyApplyId();
//            判断是否为空，不为空就需要把抄送总数累加起来
            if (carbonCopyApplyId != null && !carbonCopyApplyId.isEmpty()) {
                carbonCopyApplyId += "-" + applyIdStr;
                SettingPrefUtil.setCarbonCopyApplyId(carbonCopyApplyId);
            } else {
                SettingPrefUtil.setCarbonCopyApplyId(applyIdStr);
            }

        }
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, pageEntity, mGroupId);
    }

    @Override
    public void convertTo(BaseViewHolder helper, PageEntity item) {
        // The title joins the applicant's user name with the type label from ApprovalHelper, for
        // example "A的付款审批" for apply type "3".
        helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType(item.getUserName(), item.getApplyType()));
        helper.setText(R.id.tv_approval_time, item.getCreateDate());

        TextView tv_num = helper.getView(R.id.tv_num);
        // The dot shows only when unreadNum is positive. Zero or a negative value hides it and
        // frees its space (GONE).
        if (item.getUnreadNum() > 0) {
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }
        // Payment approvals (type "3") show the product name, and every other type shows the
        // material use text. getApplyType must not return null here.
        if (item.getApplyType().equals("3")) {
            helper.setText(R.id.tv_description, item.getProduceName());
        } else {//说明、理由
            helper.setText(R.id.tv_description, item.getMaterialUse());
        }
        // The status icon is hidden on every row of this list.
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
    }

}
