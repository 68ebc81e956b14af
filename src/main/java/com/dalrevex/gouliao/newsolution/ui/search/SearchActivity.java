package com.dalrevex.gouliao.newsolution.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.AllWorkGroup;
import com.dalrevex.gouliao.common.service.entity.PageEntity;
import com.dalrevex.gouliao.common.service.entity.SearchApprovalBean;
import com.dalrevex.gouliao.common.service.entity.UserListBean;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.quickhelper.IBasicQuickContactView;
import com.dalrevex.gouliao.newsolution.base.quickhelper.QuickAdapterHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.approval.helper.JumpToDetailHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.DividerDecoration;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 搜索项目部和搜索人
 */
public class SearchActivity extends BaseExtActivity implements IBasicQuickContactView, SearchContract.View {

    /**
     * Search type codes carried under EXTRA_SEARCH_TYPE. Codes 0 and 1 use the HTTP proxy, while 2
     * to 4 share the approval adapter and the presenter.
     */
    public static final int SEARCH_GROUP = 0;//项目部
    public static final int SEARCH_USER = 1;//员工
    /**
     * Rows requested per page for group and user searches.
     */
    private static final int PAGE_SIZE = 10;


    public static final int SEARCH_APPROVED = 2;//审批
    public static final int SEARCH_APPROVAL_WAIT = 3;//待审批
    public static final int SEARCH_CARBON_COPY = 4;//抄送


    /**
     * Bundle key read in initBundle; ApprovalSearchFragment sets it when it opens this screen.
     */
    public static final String EXTRA_SEARCH_TYPE = "search_type";

    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_keyword)
    TextView mKeyword;
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.tv_search_type)
    TextView mTvSearchType;
    @BindView(R.id.rlyt_keyword)
    RelativeLayout mRlytKeyword;

    /**
     * Filled by DaggerSearchComponent in initComponent.
     */
    @Inject
    SearchPresenter mSearchPresenter;

    /**
     * Set once in initBundle. Every switch in this class branches on it, and only the helper for
     * this value is ever created.
     */
    private int mSearchType;
    // 判断是同事还是项目部 还是 审批搜索
    private QuickAdapterHelper<UserListBean.Page> mUserAdapterHelper;
    private UserSearchAdapter mUserSearchAdapter;
    private QuickAdapterHelper<AllWorkGroup.Page> mWorkGroupAdapterHelper;
    private WorkGroupSearchAdapter mWorkGroupSearchAdapter;

    private QuickAdapterHelper<SearchApprovalBean.ResultObjectBean.PageBean> mApprovalAdapterHelper;
    private ApprovalSearchAdapter mApprovalSearchAdapter;

    /**
     * The signed-in user's client id, read in initComponent and sent with colleague searches.
     */
    private int clientId;

    private String mGroupId;
    /**
     * Approval filter code sent to the presenter. It stays -1 for group and user searches, which
     * do not read it.
     */
    private int mApprovalType = -1;

    /**
     * Set by setPresenter rather than by injection; requestData and onDestroy use this reference.
     */
    private SearchContract.Presenter mPresenter;


    @OnClick(R.id.tv_search)
    void searchClick() {
        // Validates the trimmed keyword and echoes it into mKeyword. It then restarts paging on
        // the helper for the current type unless that helper is already loading, so a tap during a
        // load is ignored. The other helpers are null for this type, which is why each case
        // touches only its own.
        String searchKeyword = mEditSearch.getText().toString().trim();
        String strMsg = this.checkSearchKeyword(searchKeyword);
        if (!StringUtils.checkEmpty(strMsg)) {
            baseShowMessage(strMsg);
        } else {
            mKeyword.setText(searchKeyword);

            switch (mSearchType) {
                case SEARCH_GROUP:
                    if (!mWorkGroupAdapterHelper.getIsLoading()) {
                        mWorkGroupAdapterHelper.setRefreshing(true);
                        mWorkGroupAdapterHelper.onRefresh();
                    }
                    break;
                case SEARCH_USER:
                    if (!mUserAdapterHelper.getIsLoading()) {
                        mUserAdapterHelper.setRefreshing(true);
                        mUserAdapterHelper.onRefresh();
                    }
                    break;
                case SEARCH_APPROVED:
                case SEARCH_APPROVAL_WAIT:
                case SEARCH_CARBON_COPY:
                    if (!mApprovalAdapterHelper.getIsLoading()) {
                        mApprovalAdapterHelper.setRefreshing(true);
                        mApprovalAdapterHelper.onRefresh();
                    }
                    break;
            }

        }


    }


    /**
     * 搜索内容的检查
     *
     * @param searchKeyword
     */
    private String checkSearchKeyword(String searchKeyword) {
        // An empty result means the keyword is acceptable, and callers test it with
        // StringUtils.checkEmpty. A keyword of only spaces, trimmed by the caller to "", gets the
        // prompt.
        String strMsg = "";
        if (TextUtils.isEmpty(searchKeyword)) {
            strMsg = "请输入搜索内容";
        }
        return strMsg;
    }

    /**
     * 获取用户数据
     */
    protected void findClientList(UserListBean bean) {
        // Hands the response's page list to the user helper; getResultObject() must not be null.
        List<UserListBean.Page> dataList = bean.getResultObject().getPage();
        mUserAdapterHelper.bindData(dataList);
    }

    /**
     * 获取项目部数据
     */
    protected void getData(AllWorkGroup bean) {
        // Does the same as findClientList, but for the project-group helper.
        List<AllWorkGroup.Page> dataList = bean.getResultObject().getPage();
        mWorkGroupAdapterHelper.bindData(dataList);
    }

    //*******************************  base实现 start ************************************************
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initComponent() {
        // Builds the component from the application component, with this activity serving as both
        // the search view and the activity. This fills mSearchPresenter.
        DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .searchPresenterModule(new SearchPresenterModule(this))
                .activityModule(new ActivityModule(this)).build().inject(this);
        super.initComponent();

        // Requests the soft keyboard for the search field so the user can type at once.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditSearch, InputMethodManager.SHOW_IMPLICIT);

        clientId = getUser_2().getClientId();


        // Relies on initBundle having set mSearchType. If it has not, the default 0 selects the
        // project-group adapter.
        switch (mSearchType) {
            case SEARCH_GROUP://项目部
                mWorkGroupAdapterHelper = new QuickAdapterHelper<>(this);
                mWorkGroupSearchAdapter = new WorkGroupSearchAdapter(new ArrayList<>());
                mWorkGroupAdapterHelper.setCustomQuickAdapter(mWorkGroupSearchAdapter);
                mWorkGroupAdapterHelper.initAdapter();
                break;
            case SEARCH_USER://同事
                mUserAdapterHelper = new QuickAdapterHelper<>(this);
                mUserSearchAdapter = new UserSearchAdapter(new ArrayList<>());
                mUserAdapterHelper.setCustomQuickAdapter(mUserSearchAdapter);
                mUserAdapterHelper.initAdapter();
                break;
            case SEARCH_APPROVED://审批
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                // The three approval types share one helper and adapter. They differ only in
                // mApprovalType and in the detail source passed on a tap.
                mApprovalAdapterHelper = new QuickAdapterHelper<>(this);
                mApprovalSearchAdapter = new ApprovalSearchAdapter(new ArrayList<>());
                mApprovalAdapterHelper.setCustomQuickAdapter(mApprovalSearchAdapter);
                mApprovalAdapterHelper.initAdapter();
                break;
        }

        // Adds a divider between rows for every search type.
        mRvSearchList.addItemDecoration(new DividerDecoration(this));

    }

    //*******************************  base实现 end ************************************************

    /**
     * 同事
     */
    private void userItemClick(BaseQuickAdapter adapter, int position) {
        // Opens the contact detail with the current user's id as clientID and the tapped
        // colleague's id as friendID, both as strings.
        UserListBean.Page list = (UserListBean.Page) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("clientID", String.valueOf(getUser_2().getClientId()));
        bundle.putString("friendID", String.valueOf(list.getClientId()));
        IntentUtils.showActivity(this, NewContactDetailAty.class, bundle);
    }

    /**
     * 项目部
     */
    private void workGroupItemClick(BaseQuickAdapter adapter, int position) {
        // Passes the tapped group's id to WorkGroupProfileActivity under "groupId".
        AllWorkGroup.Page list = (AllWorkGroup.Page) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", list.getGroupId());
        Intent intent = new Intent(this, WorkGroupProfileActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 审批
     */
    private void approvalItemClick(BaseQuickAdapter adapter, int position) {
        SearchApprovalBean.ResultObjectBean.PageBean pageBean = (SearchApprovalBean.ResultObjectBean.PageBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // 我审批的, 待我审批 and 抄送给我 (2, 3, 4) open the detail as its SOURCE_ 0, 1 and 2
        bundle.putInt("operate_source", mSearchType - SEARCH_APPROVED);
        // The numeric fields are converted with String.valueOf, so an apply type of 3 is sent as
        // "3".
        PageEntity pageEntity = new PageEntity();
        pageEntity.setType(String.valueOf(pageBean.getType()));
        pageEntity.setApplyType(String.valueOf(pageBean.getApplyType()));
        pageEntity.setApplyId(pageBean.getApplyId());

        // mGroupId comes from the launch bundle and is null if the caller did not set "groupId".
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, pageEntity, mGroupId);
    }


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getInt returns 0 when the key is absent, so a missing type falls back to a project-group
        // search.
        mSearchType = bundle.getInt(EXTRA_SEARCH_TYPE);
        mGroupId = bundle.getString("groupId");
        // Sets the label shown above the results. For approval types it also sets the filter code:
        // type 2 maps to 0, 3 to 2, and 4 to 1.
        switch (mSearchType) {
            case SEARCH_GROUP:
                mTvSearchType.setText("相关的项目部");
                break;
            case SEARCH_USER:
                mTvSearchType.setText("相关的人");
                break;
            case SEARCH_APPROVED:
                mTvSearchType.setText("我审批的");
                mApprovalType = 0;
                break;
            case SEARCH_APPROVAL_WAIT:
                mTvSearchType.setText("待我审批");
                mApprovalType = 2;
                break;
            case SEARCH_CARBON_COPY:
                mTvSearchType.setText("抄送给我");
                mApprovalType = 1;
                break;
        }

    }

    @Override
    public boolean isRefresh() {
        // Returns true only for a non-empty trimmed keyword. Otherwise it shows the prompt and
        // stops the swipe spinner so it does not stay spinning.
        boolean isStart = false;
        String searchKeyword = mEditSearch.getText().toString().trim();
        String strMsg = this.checkSearchKeyword(searchKeyword);

        if (!StringUtils.checkEmpty(strMsg)) {
            baseShowMessage(strMsg);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            isStart = true;
        }

        return isStart;
    }

    @Override
    public void requestData(int page) {
        // The keyword is read fresh from the field for each page, so editing it between pages
        // changes later requests.
        String searchKeyword = mEditSearch.getText().toString().trim();
        switch (mSearchType) {
            case SEARCH_GROUP:
                // The adapter receives the keyword before the request is sent.
                mWorkGroupSearchAdapter.setSearchKeyword(searchKeyword);
                // Page and size are sent as strings; for example, page 2 with PAGE_SIZE 10 goes
                // out as "2" and "10".
                ProxyUtils.getHttpProxyNoDialog().findAllGroupMsgList(SearchActivity.this, searchKeyword, String.valueOf(page), String.valueOf(PAGE_SIZE));
                break;
            case SEARCH_USER:
                mUserSearchAdapter.setSearchKeyword(searchKeyword);
                ProxyUtils.getHttpProxyNoDialog().findClientList(SearchActivity.this, String.valueOf(clientId), String.valueOf(page), String.valueOf(PAGE_SIZE), searchKeyword);
                break;
            case SEARCH_APPROVED:
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                mApprovalSearchAdapter.setSearchKeyword(searchKeyword);
                // Approval search sends the group id, the keyword and the filter code, with no
                // page number. The callback binds the returned page list into the approval helper.
                mPresenter.searchApproval(mGroupId, searchKeyword, mApprovalType, new Action1<SearchApprovalBean>() {
                    @Override
                    public void call(SearchApprovalBean searchApprovalBean) {
                        List<SearchApprovalBean.ResultObjectBean.PageBean> dataList = searchApprovalBean.getResultObject().getPage();
                        mApprovalAdapterHelper.bindData(dataList);
                    }
                });

                break;
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchList;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public Activity getActivity() {
        // Lets shared helpers such as JumpToDetailHelper receive this activity as their context.
        return this;
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        // Routes a row tap to the handler for the current search type. The adapter passed in is
        // the one bound to that type's helper.
        switch (mSearchType) {
            case SEARCH_GROUP:
                workGroupItemClick(adapter, position);
                break;
            case SEARCH_USER:
                userItemClick(adapter, position);
                break;
            case SEARCH_APPROVED:
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                approvalItemClick(adapter, position);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setPresenter(@NonNull SearchContract.Presenter presenter) {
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
    protected void onDestroy() {
        // Disposes the presenter before the base teardown. The null check covers a screen closed
        // before setPresenter ran.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }
}
