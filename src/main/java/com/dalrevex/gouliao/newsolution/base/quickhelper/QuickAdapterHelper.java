/*
 * Drives a paged, pull-to-refresh RecyclerView for a view that implements the contact interfaces.
 * initAdapter must run first: it pulls the RecyclerView, SwipeRefreshLayout and Activity from the
 * view, registers this object as refresh and load-more listener, and installs either a custom
 * adapter or a default one that delegates layout and binding to the view. A refresh resets the
 * page counter to 0 and a load-more advances it, each calling requestData; the view later hands
 * that page's items to bindData, which replaces the list for page 0 and appends otherwise.
 */
package com.dalrevex.gouliao.newsolution.base.quickhelper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.listener.OnItemClickListener;
import com.dalrevex.gouliao.R;

import java.util.ArrayList;
import java.util.List;

public class QuickAdapterHelper<T> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Public so the base activity and fragment can show the spinner before calling onRefresh; null
     * until initAdapter runs.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;

    protected int PAGE_SIZE = 10;
    /**
     * Index of the page last requested; 0 means the first page, which bindData treats as a full
     * replacement.
     */
    private int mCurrentPage = 0;
    /**
     * Set by onRefresh and cleared by bindData; onLoadMoreRequested neither reads nor sets it.
     */
    private boolean mIsLoading = false;
    public boolean getIsLoading() {
        return mIsLoading;
    }

    private IBasicQuickContactView mBasicQuickContactView;
    private ISingleQuickContactView<T> mSingleQuickContactView;

    public QuickAdapterHelper(IBasicQuickContactView basicQuickContactView) {
        mBasicQuickContactView = basicQuickContactView;
    }

    /**
     * Only this constructor supplies the item layout and binding that the default adapter needs.
     */
    public QuickAdapterHelper(ISingleQuickContactView<T> singleQuickContactView) {
        mSingleQuickContactView = singleQuickContactView;
    }

    private View mNotLoadingView;
    private View mLoadingView;
    private View mEmptyDataView;
    private BaseQuickAdapter<T> mCustomQuickAdapter;

    // 自定义Adapter
    public void setCustomQuickAdapter(BaseQuickAdapter<T> customQuickAdapter) {
        mCustomQuickAdapter = customQuickAdapter;
    }

    // 未设置自定义Adapter时使用的默认Adapter
    private DefaultQuickAdapter mDefaultQuickAdapter;

    public void initAdapter() {
        // Falls back to the single view, which is also a basic view, so the rest of the helper
        // works through one reference.
        if (null == mBasicQuickContactView) {
            this.mBasicQuickContactView = mSingleQuickContactView;
        }
        // 初始化recyclerview
        mRecyclerView = mBasicQuickContactView.getRecyclerView();
        if (null == mRecyclerView) {
            throw new IllegalArgumentException("RecyclerView is null");
        }
        // 初始化swiperefreshlayout
        mSwipeRefreshLayout = mBasicQuickContactView.getSwipeRefreshLayout();
        if (null == mSwipeRefreshLayout) {
            throw new IllegalArgumentException("SwipeRefreshLayout is null");
        }
        mActivity = mBasicQuickContactView.getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 配置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBasicQuickContactView.jumpToDetail(adapter, position);
            }
        });
        // A custom adapter is used only if setCustomQuickAdapter ran before this; otherwise the
        // default adapter is created once and reused on repeated calls.
        if (null == mCustomQuickAdapter) {
            if (null == mDefaultQuickAdapter) {
                mDefaultQuickAdapter = new DefaultQuickAdapter(new ArrayList<T>());
            }
            mCustomQuickAdapter = (BaseQuickAdapter<T>) mDefaultQuickAdapter;
        }
        // 配置Adapter
        mCustomQuickAdapter.openLoadAnimation();
        mCustomQuickAdapter.openLoadMore(PAGE_SIZE);
        mCustomQuickAdapter.setLoadingView(getLoadingView());
        mCustomQuickAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mCustomQuickAdapter);
    }

    // =========================================================
    // 视图样式配置
    // =========================================================
    // 加载中view
    protected View getLoadingView() {
        // Inflated once against the RecyclerView's parent for layout params without attaching,
        // then reused; needs mActivity and mRecyclerView set by initAdapter.
        if (null == mLoadingView) {
            mLoadingView = mActivity.getLayoutInflater().inflate(R.layout.custom_loading, (ViewGroup) mRecyclerView.getParent(), false);
        }
        return mLoadingView;
    }

    // 没有数据view
    protected View getEmptyDataView() {
        if (null == mEmptyDataView) {
            mEmptyDataView = mActivity.getLayoutInflater().inflate(R.layout.layout_empty_data, (ViewGroup) mRecyclerView.getParent(), false);
        }
        return mEmptyDataView;
    }

    // 没有更多数据view
    protected View getNotLoadingView() {
        if (null == mNotLoadingView) {
            mNotLoadingView = mActivity.getLayoutInflater().inflate(R.layout.layout_not_loading, (ViewGroup) mRecyclerView.getParent(), false);
        }
        return mNotLoadingView;
    }

    private class DefaultQuickAdapter extends BaseQuickAdapter<T> {

        DefaultQuickAdapter(List<T> data) {
            super(mSingleQuickContactView.getItemLayout(), data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            mSingleQuickContactView.convertTo(helper, item);
        }
    }

    // 绑定数据
    public void bindData(final List<T> dataList) {
        // Deferred with post so the adapter changes run on the UI thread; mCurrentPage is read
        // when the runnable runs, not when bindData is called.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 让outOfRange重新可以拉起加载更多
                mCustomQuickAdapter.openLoadMore(PAGE_SIZE);
                mCustomQuickAdapter.notifyDataSetChanged();
                // 第一页, 重新设置数据
                if (mCurrentPage == 0) {
                    mCustomQuickAdapter.setNewData(dataList);
                    mCustomQuickAdapter.removeAllFooterView();
                    mSwipeRefreshLayout.setRefreshing(false);
                    // An empty first page shows the empty-data view instead of an empty list.
                    if (dataList.size() == 0) {
                        mCustomQuickAdapter.setEmptyView(getEmptyDataView());
                    }
                } else {
                    mCustomQuickAdapter.addData(dataList);
                    // An empty later page ends paging: for example page 2 returning no items adds
                    // nothing, completes load-more and shows the no-more footer.
                    if (dataList.size() == 0) {
                        mCustomQuickAdapter.loadComplete();
                        mCustomQuickAdapter.addFooterView(getNotLoadingView());
                    }
                }
                // Restores pull-to-refresh, which onLoadMoreRequested turns off while a page
                // loads.
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
        // Cleared at once, before the posted update has applied the data.
        mIsLoading = false;
    }

    @Override
    public void onRefresh() {
        // When the view refuses refresh, the page and the loading flag stay as they were.
        if (mBasicQuickContactView.isRefresh()) {
            // 已经加载过更多页 重置
            if (mCurrentPage > 0) {
                // 让outOfRange不可以拉起加载更多
                mCustomQuickAdapter.openLoadMore(-1);
            }
            mIsLoading = true;
            mCurrentPage = 0;
            mBasicQuickContactView.requestData(mCurrentPage);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // 取消刷新功能
        mSwipeRefreshLayout.setEnabled(false);
        // Advances before requesting, so the first load-more asks for page 1 after page 0.
        mCurrentPage += 1;
        mBasicQuickContactView.requestData(mCurrentPage);
    }

    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }
}
