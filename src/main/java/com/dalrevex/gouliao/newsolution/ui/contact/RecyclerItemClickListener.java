/*
 * Turns touches on a RecyclerView into row clicks. A GestureDetector classifies the event stream,
 * and onInterceptTouchEvent reports the row under a completed tap. It always returns false, so
 * scrolling stays with the list.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a row of a RecyclerView with the row's view and adapter position. Scrolls and
 * flings are not taps, and the touch is left to the list.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // Returning true from onSingleTapUp makes onTouchEvent return true for the up event of a
        // tap. For drags and flings it returns false.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            // A row that is being removed or is not yet laid out has no adapter position, so it is
            // not reported.
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
            }
        }
        // Because this never intercepts, RecyclerView never routes events to onTouchEvent below,
        // which is why that method is empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
