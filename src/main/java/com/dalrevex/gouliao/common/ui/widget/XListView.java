package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more at the bottom.
 * <ul>
 * <li>Pulling down at the top of the list stretches a header; releasing it beyond REFRESH_PULL
 * calls IXListViewListener.onRefresh.</li>
 * <li>While load-more is enabled (setPullLoadEnable), reaching the last row or tapping the footer
 * calls onLoadMore, once until the adapter's data changes or closePullLoadMore is called.
 * After closePullLoadMore(pageSize), load-more only starts while the row count is a whole
 * number of full pages (a short page means there is nothing more).</li>
 * </ul>
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    static final String TEXT_LOAD_MORE = "点击加载更多";
    static final String TEXT_LOADING = "正在加载...";
    static final String TEXT_PULL = "下拉刷新";
    static final String TEXT_RELEASE = "松开刷新";

    private IXListViewListener mListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private int mPageSize;
    private float mLastY = -1;
    private int mHeaderHeight;
    private final int mRefreshPull;
    private ListAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            stopLoadMore();
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshPull = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        int padding = mRefreshPull / 4;

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText(TEXT_PULL);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setText(TEXT_LOAD_MORE);
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        // The footer must be in place before the adapter is set so that it is wrapped with it.
        if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the load-more footer; hiding also ends a running load.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
            mFooterView.setVisibility(View.GONE);
        } else {
            mFooterView.setText(TEXT_LOAD_MORE);
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a running load (or refresh) and from now on loads more only while the rows fill whole
     * pages of pageSize.
     */
    public void closePullLoadMore(int pageSize) {
        mPageSize = pageSize;
        stopLoadMore();
        setHeaderHeight(0);
    }

    private void stopLoadMore() {
        mPullLoading = false;
        if (mEnablePullLoad) {
            mFooterView.setText(TEXT_LOAD_MORE);
        }
    }

    /**
     * Rows of the adapter, without header and footer.
     */
    private int dataCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    boolean canLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return false;
        }
        int count = dataCount();
        return mPageSize <= 0 || (count > 0 && count % mPageSize == 0);
    }

    void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText(TEXT_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(0, height);
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderView.setLayoutParams(lp);
        mHeaderView.setText(mHeaderHeight >= mRefreshPull ? TEXT_RELEASE : TEXT_PULL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && (mHeaderHeight > 0 || deltaY > 0)) {
                    // Half the finger's travel, so the header feels stretched.
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / 2));
                    setSelection(0);
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (mHeaderHeight > 0) {
                    boolean refresh = mHeaderHeight >= mRefreshPull;
                    setHeaderHeight(0);
                    if (refresh && mListener != null) {
                        mListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
