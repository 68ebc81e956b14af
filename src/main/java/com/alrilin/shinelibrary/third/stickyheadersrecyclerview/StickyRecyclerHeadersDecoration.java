/*
 * Draws section headers into a RecyclerView as an item decoration rather than as adapter rows.
 * getItemOffsets leaves a gap the size of the measured header before each section start.
 * onDrawOver then draws a header into each visible gap, plus one for the first visible child, held
 * at the list's start edge. Header views come from the HeaderViewCache, one per header id, so
 * after the adapter's data changes invalidateHeaders must be called or the old bound headers keep
 * being drawn.
 */
package com.alrilin.shinelibrary.third.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.caching.HeaderProvider;
import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.caching.HeaderViewCache;
import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.util.LinearLayoutOrientationProvider;
import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.util.OrientationProvider;

/**
 * Section headers for a RecyclerView with a LinearLayoutManager. Room for a header is left before
 * the first item of each section (an item whose header id differs from the previous item's); the
 * header of the section at the start of the list stays pinned there until the next section's
 * header pushes it out.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final OrientationProvider mOrientationProvider;
    private final HeaderProvider mHeaderProvider;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        // The linear provider throws IllegalStateException on the first offset or draw pass if the
        // RecyclerView's layout manager is not a LinearLayoutManager.
        this(adapter, new LinearLayoutOrientationProvider());
    }

    private StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
        mAdapter = adapter;
        mOrientationProvider = orientationProvider;
        // The cache gets the same orientation provider, so headers are measured along the same
        // axis that the offsets and drawing use.
        mHeaderProvider = new HeaderViewCache(adapter, orientationProvider);
    }

    /**
     * Whether the item at position starts a new section and so gets a header in front of it.
     */
    public boolean hasNewHeader(int position) {
        // Positions outside the adapter's range never get a header.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        // Example with header ids [1, 1, 2, 2]: positions 0 and 2 start sections. With [-1, 1],
        // position 0 has no header because its id is negative, and position 1 starts one because
        // -1 differs from 1.
        return position == 0 || mAdapter.getHeaderId(position - 1) != headerId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes for views no longer bound to an adapter item, and they get no gap.
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            return;
        }
        View header = mHeaderProvider.getHeader(parent, position);
        boolean reverse = mOrientationProvider.isReverseLayout(parent);
        // Vertical lists reserve the header's height above the item, or below it when the layout
        // is reversed. Horizontal lists reserve its width on the left or the right.
        if (mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            if (reverse) {
                outRect.bottom = header.getHeight();
            } else {
                outRect.top = header.getHeight();
            }
        } else {
            if (reverse) {
                outRect.right = header.getWidth();
            } else {
                outRect.left = header.getWidth();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        if (childCount <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        boolean vertical = mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL;
        boolean reverse = mOrientationProvider.isReverseLayout(parent);
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mAdapter.getHeaderId(position) < 0) {
                continue;
            }
            // The first child gets a header even in the middle of its section, and this is the
            // pinned one. Other children get one only where a section starts.
            boolean first = i == 0;
            if (!first && !hasNewHeader(position)) {
                continue;
            }
            View header = mHeaderProvider.getHeader(parent, position);
            Rect bounds = headerBounds(parent, child, header, vertical, reverse, first);
            if (first) {
                pushOut(parent, header, bounds, position, vertical, reverse);
            }
            drawHeader(canvas, header, bounds);
        }
    }

    /**
     * Where a header sits: right before its item, or (for the pinned one) at the list's start.
     */
    private Rect headerBounds(RecyclerView parent, View item, View header, boolean vertical, boolean reverse, boolean sticky) {
        Rect rect = new Rect();
        int width = header.getWidth();
        int height = header.getHeight();
        if (vertical) {
            int left = item.getLeft();
            // The header sits just before the item and follows its translation, so it moves with
            // item animations. Example: item top 200, translationY 0 and header height 48 give a
            // top of 152. Reversed, the header starts at the item's bottom.
            int top = reverse ? item.getBottom() + (int) item.getTranslationY() : item.getTop() + (int) item.getTranslationY() - height;
            if (sticky) {
                // Pinning keeps the header inside the padded area. An item top of 10 gives a
                // header top of -38, which max() raises to paddingTop. Reversed, min() keeps the
                // header's bottom at or above the bottom padding.
                top = reverse ? Math.min(top, parent.getHeight() - parent.getPaddingBottom() - height)
                        : Math.max(top, parent.getPaddingTop());
            }
            rect.set(left, top, left + width, top + height);
        } else {
            int top = item.getTop();
            int left = reverse ? item.getRight() + (int) item.getTranslationX() : item.getLeft() + (int) item.getTranslationX() - width;
            if (sticky) {
                left = reverse ? Math.min(left, parent.getWidth() - parent.getPaddingRight() - width)
                        : Math.max(left, parent.getPaddingLeft());
            }
            rect.set(left, top, left + width, top + height);
        }
        return rect;
    }

    /**
     * Moves the pinned header out of the way of the next section's header as it arrives.
     */
    private void pushOut(RecyclerView parent, View header, Rect bounds, int position, boolean vertical, boolean reverse) {
        // Only the nearest child after the pinned one that starts a different section pushes it,
        // and the break below stops the scan at that child.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition == RecyclerView.NO_POSITION || nextPosition == position || !hasNewHeader(nextPosition)) {
                continue;
            }
            if (mAdapter.getHeaderId(nextPosition) == mAdapter.getHeaderId(position)) {
                continue;
            }
            View nextHeader = mHeaderProvider.getHeader(parent, nextPosition);
            if (vertical) {
                int nextHeaderEdge = reverse ? next.getBottom() + nextHeader.getHeight()
                        : next.getTop() - nextHeader.getHeight();
                // Example, vertical and not reversed: the pinned bounds run from 0 to 48, and the
                // next section's item has top 80 and a header 48 high. That gives an edge of 32,
                // so the pinned header moves up 16 and ends where the next header begins.
                if (!reverse && nextHeaderEdge < bounds.bottom) {
                    bounds.offset(0, nextHeaderEdge - bounds.bottom);
                } else if (reverse && nextHeaderEdge > bounds.top) {
                    bounds.offset(0, nextHeaderEdge - bounds.top);
                }
            } else {
                int nextHeaderEdge = reverse ? next.getRight() + nextHeader.getWidth()
                        : next.getLeft() - nextHeader.getWidth();
                if (!reverse && nextHeaderEdge < bounds.right) {
                    bounds.offset(nextHeaderEdge - bounds.right, 0);
                } else if (reverse && nextHeaderEdge > bounds.left) {
                    bounds.offset(nextHeaderEdge - bounds.left, 0);
                }
            }
            break;
        }
    }

    private void drawHeader(Canvas canvas, View header, Rect bounds) {
        canvas.save();
        // The header was laid out at (0, 0), so translating the canvas puts it at bounds. The
        // restore undoes the shift for later drawing.
        canvas.translate(bounds.left, bounds.top);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Forgets the built headers, so they are made again from the adapter (after a data change).
     */
    public void invalidateHeaders() {
        mHeaderProvider.invalidate();
    }
}
