/*
 * Supplies the header view for an adapter position, building each header id's view on first
 * request and reusing it afterwards. A new header is created and bound through the adapter and
 * given wrap-content layout params if it has none. It is then measured and laid out against the
 * RecyclerView. invalidate drops every stored view.
 */
package com.alrilin.shinelibrary.third.stickyheadersrecyclerview.caching;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.util.OrientationProvider;

/**
 * Creates, binds and measures one header view per header id and keeps it until invalidate().
 */
public class HeaderViewCache implements HeaderProvider {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final OrientationProvider mOrientationProvider;
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

    public HeaderViewCache(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
        mAdapter = adapter;
        mOrientationProvider = orientationProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getHeader(RecyclerView parent, int adapterPosition) {
        long headerId = mAdapter.getHeaderId(adapterPosition);
        // Views are keyed by header id, not by position. The view is bound with the first position
        // asked for that id, and every later item in the section reuses that binding until
        // invalidate().
        View header = mHeaderViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, adapterPosition);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            measure(parent, header);
            mHeaderViews.put(headerId, header);
        }
        return header;
    }

    private void measure(RecyclerView parent, View header) {
        int widthSpec;
        int heightSpec;
        // The list's cross axis is fixed to the RecyclerView's size and the scrolling axis is left
        // open, so a vertical list's header can be as tall as its content needs.
        if (mOrientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
        }
        // getChildMeasureSpec subtracts the padding and applies the layout params. With
        // wrap-content across a vertical list, the width becomes at most the parent's width minus
        // its padding.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // The view is drawn by hand and is never added to the RecyclerView, so this layout pass is
        // what sets its width and height.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @Override
    public void invalidate() {
        mHeaderViews.clear();
    }
}
