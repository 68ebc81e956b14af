package com.alrilin.shinelibrary.third.recyclerviewadapterhelper;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout with paging support.
 * <p>
 * Rows are the data items, then (while more pages may follow) a loading row, then the footer
 * views. With no data and an empty view set, only the empty view shows. Load-more: after
 * openLoadMore(pageSize), once the data holds at least pageSize items the loading row is added;
 * when it is bound, the RequestLoadMoreListener is asked for the next page (once, until addData,
 * setNewData or loadComplete). loadComplete ends paging until the next openLoadMore.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final int ITEM_VIEW = 0;
    protected static final int LOADING_VIEW = 0x00000111;
    protected static final int FOOTER_VIEW = 0x00000333;
    protected static final int EMPTY_VIEW = 0x00000555;

    private static final int ANIMATION_DURATION = 300;

    protected int mLayoutResId;
    protected List<T> mData;

    private int mPageSize = -1;
    /**
     * Whether another page may follow (set by openLoadMore, cleared by loadComplete).
     */
    private boolean mNextLoadEnable = false;
    /**
     * Whether a page has been asked for and not yet delivered.
     */
    private boolean mLoadingMoreEnable = false;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private View mLoadingView;
    private LinearLayout mFooterLayout;
    private View mEmptyView;

    private boolean mOpenAnimationEnable = false;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the data (first page or refresh); paging may continue from here.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMoreEnable = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends a page.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    /**
     * Rows fade in the first time they appear.
     */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    /**
     * Turns paging on for pages of pageSize items; a negative size turns it off.
     */
    public void openLoadMore(int pageSize) {
        mPageSize = pageSize;
        mNextLoadEnable = pageSize >= 0;
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * No more pages: the loading row goes away and load-more stops asking.
     */
    public void loadComplete() {
        mNextLoadEnable = false;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
        }
        notifyDataSetChanged();
    }

    /**
     * Shown instead of the rows while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mPageSize >= 0 && mRequestLoadMoreListener != null
                && mData.size() >= mPageSize && mData.size() > 0;
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isShowingEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return 1;
        }
        return mData.size() + (isLoadMore() ? 1 : 0) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return ITEM_VIEW;
        }
        if (position == mData.size() && isLoadMore()) {
            return LOADING_VIEW;
        }
        return FOOTER_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY_VIEW:
                return new BaseViewHolder(wrap(mEmptyView, parent));
            case LOADING_VIEW:
                return new BaseViewHolder(wrap(mLoadingView, parent));
            case FOOTER_VIEW:
                return new BaseViewHolder(wrap(mFooterLayout, parent));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
        }
    }

    /**
     * The special rows live in a frame each, since the same view may be shown by a new holder
     * after a data change.
     */
    private View wrap(View content, ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (content != null) {
            attach(frame, content);
        }
        return frame;
    }

    private void attach(FrameLayout frame, View content) {
        if (content.getParent() != frame) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            frame.removeAllViews();
            frame.addView(content);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_VIEW:
                convert(holder, mData.get(position));
                break;
            case LOADING_VIEW:
                if (mLoadingView != null) {
                    attach((FrameLayout) holder.itemView, mLoadingView);
                }
                if (!mLoadingMoreEnable && mRequestLoadMoreListener != null) {
                    mLoadingMoreEnable = true;
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
                break;
            case EMPTY_VIEW:
                attach((FrameLayout) holder.itemView, mEmptyView);
                break;
            case FOOTER_VIEW:
                if (mFooterLayout != null) {
                    attach((FrameLayout) holder.itemView, mFooterLayout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mOpenAnimationEnable && holder.getItemViewType() == ITEM_VIEW
                && holder.getLayoutPosition() > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
