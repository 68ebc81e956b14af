package com.alrilin.shinelibrary.third.recyclerviewadapterhelper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;

/**
 * Item touch listener for a RecyclerView showing a BaseQuickAdapter: a tap on a data row calls
 * SimpleOnItemClick with the adapter, the row view and its position. Taps on the loading row,
 * footers or the empty view are ignored. Touches are never consumed, so the rows' own click
 * listeners still work.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    performClick(event);
                    return true;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    private void performClick(MotionEvent event) {
        View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        int position = mRecyclerView.getChildAdapterPosition(child);
        if (position != RecyclerView.NO_POSITION && position < adapter.getData().size()) {
            SimpleOnItemClick(adapter, child, position);
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
