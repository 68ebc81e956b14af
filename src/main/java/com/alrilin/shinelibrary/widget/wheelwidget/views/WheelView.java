/*
 * Draws a picker whose item views come from a WheelViewAdapter and sit in a vertical LinearLayout
 * that is never attached; that layout is rebuilt around currentItem on every measure and draw,
 * then painted through a shifted canvas. Touch goes through a GestureDetector: a drag calls
 * doScroll directly, while a fling or a settle runs a Scroller that stepAnimation polls on a
 * main-thread Handler, passing each change in Y to doScroll. doScroll turns pixel offset into
 * whole selection steps, so currentItem and scrollingOffset move together there, and justify
 * brings scrollingOffset back to zero when a user scroll ends. When the adapter is an
 * AbstractWheelTextAdapter, its current index is kept in step so its large text follows the
 * selection.
 */
package com.alrilin.shinelibrary.widget.wheelwidget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel. It shows visibleItems rows of its adapter with the current item in the
 * middle between two lines; dragging or flinging moves the selection, and the wheel always comes to
 * rest on an item. Every change of the current item (by code or by the user) is reported to the
 * changing listeners; the scrolling listeners hear when a user scroll starts and when it has
 * settled.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Height of an item before the adapter has made one, in dp.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Length of the settle animation started by justify, in milliseconds, as Scroller.startScroll
     * takes it.
     */
    private static final int JUSTIFY_DURATION = 300;
    /**
     * Distance under which a settle is skipped, in pixels.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    /**
     * Index of the item drawn in the middle row; setCurrentItem clamps it to 0..count-1.
     */
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Zero means not measured yet; getItemHeight then builds and measures the items, and
     * invalidateWheel(true) sets it back to zero.
     */
    private int itemHeight = 0;

    private WheelViewAdapter viewAdapter;
    /**
     * Holds the item views from index firstItem on; it is measured and drawn by this view but
     * never attached.
     */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the first child of itemsLayout. It can be negative or past the last item,
     * and those rows hold empty items.
     */
    private int firstItem;
    /**
     * Views of real items and of empty items are pooled apart, so getItem only gets back item
     * views and getEmptyItem only gets back blank ones.
     */
    private final LinkedList<View> recycledItems = new LinkedList<>();
    private final LinkedList<View> recycledEmptyItems = new LinkedList<>();

    /**
     * Pixels the items are moved from their rest position; positive moves them down.
     */
    private int scrollingOffset;
    /**
     * Set on the first onScroll or onFling and cleared in finishScrolling, so listeners hear one
     * start and one finish per scroll.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs a settle from justify rather than a fling; stepAnimation then
     * finishes instead of justifying again and does not stop at the ends.
     */
    private boolean isJustifying;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Each Scroller run starts at 0, so currY minus this value is the pixel step handed to
     * doScroll.
     */
    private int lastScrollY;
    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * A data change reuses the built views through the pools, while an invalidation also drops the
     * pools.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous Y minus the current one, so negating it gives the
                // finger's own movement: moving down gives a positive delta, which moves the items
                // down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The ±Integer.MAX_VALUE / 2 bounds leave the fling unlimited; stepAnimation stops
                // it at the first or last item.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                // Cleared so that stepAnimation justifies once the fling is over.
                isJustifying = false;
                scheduleAnimation();
                return true;
            }
        });
        // With long press on, GestureDetector would ignore the moves that follow a held finger, so
        // a slow drag would not scroll.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFDDDDDD);
        // One pixel at least; on denser screens the line is one dp.
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    // ------------------------------------------------------------------ configuration

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Number of rows shown; an odd number keeps the current item in the middle.
     */
    public void setVisibleItems(int count) {
        // A count below 1 becomes 1. Layout is requested because the wanted height is itemHeight ×
        // visibleItems.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Replaces the adapter. The current index is kept (clamped to the new item count) without a
     * change event.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
            int count = viewAdapter.getItemsCount();
            // For example current 7 with a new adapter of 5 items becomes 4; with 0 items
            // currentItem is left as it was.
            if (count > 0 && currentItem >= count) {
                currentItem = count - 1;
            }
            syncAdapterIndex();
        }
        // Caches are cleared because the pooled views came from the old adapter.
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects item index (clamped to the items); when it differs from the current one the
     * changing listeners are told.
     */
    public void setCurrentItem(int index) {
        setCurrentItem(index, true);
    }

    private void setCurrentItem(int index, boolean resetOffset) {
        // With no items there is nothing to select, and count - 1 would be -1 in the clamp below.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // For example with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        // The public call drops any scroll offset; doScroll passes false because it sets the
        // offset itself after the step.
        if (resetOffset) {
            scrollingOffset = 0;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The adapter is updated before the listeners run, so they already see the new large
            // item.
            syncAdapterIndex();
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    private void syncAdapterIndex() {
        if (viewAdapter instanceof AbstractWheelTextAdapter) {
            ((AbstractWheelTextAdapter) viewAdapter).setCurrentIndex(currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // A copy, since a listener may add or remove listeners (the date dialogs do).
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Drops the built item views; with clearCaches the reusable ones go too (needed when they
     * came from another adapter).
     */
    public void invalidateWheel(boolean clearCaches) {
        // Along with the pools, itemHeight goes back to zero so the next measure or getItemHeight
        // measures a fresh item.
        if (clearCaches) {
            recycledItems.clear();
            recycledEmptyItems.clear();
            itemsLayout.removeAllViews();
            scrollingOffset = 0;
            itemHeight = 0;
        } else {
            // The views move to the pools for buildItems to hand back to the adapter.
            recycleAll();
        }
        requestLayout();
        invalidate();
    }

    // ------------------------------------------------------------------ items

    private void recycleAll() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View view = itemsLayout.getChildAt(i);
            // Child i shows adapter index firstItem + i, which decides whether it goes to the item
            // pool or the empty pool.
            int index = firstItem + i;
            if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                recycledItems.add(view);
            } else {
                recycledEmptyItems.add(view);
            }
        }
        itemsLayout.removeAllViews();
    }

    /**
     * Builds the item views for the rows in sight, one spare row above and below.
     */
    private void buildItems() {
        recycleAll();
        if (viewAdapter == null) {
            return;
        }
        // With 5 visible rows half is 3, so rows current-3..current+3 are built: seven views, one
        // spare at each end.
        int half = visibleItems / 2 + 1;
        // Whole rows spanned by the offset widen the built range on that side; with itemHeight 40
        // and offset 90, shift is 2 and firstItem moves two more rows up.
        int shift = itemHeight > 0 ? scrollingOffset / itemHeight : 0;
        firstItem = currentItem - half - Math.max(0, shift);
        int last = currentItem + half - Math.min(0, shift);
        int count = viewAdapter.getItemsCount();
        for (int index = firstItem; index <= last; index++) {
            View view;
            if (index >= 0 && index < count) {
                // poll gives null when the pool is empty, so the adapter makes a new view.
                view = viewAdapter.getItem(index, recycledItems.poll(), itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(recycledEmptyItems.poll(), itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            // A pooled view may still have a parent, and addView throws IllegalStateException for
            // a view that already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void measureItems(int width) {
        // Exact width and unlimited height, so each item takes the height it wraps to.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The layout is never attached, so nothing else positions its children before draw.
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        int height = 0;
        if (itemsLayout.getChildCount() > 0) {
            // The first row's height is used for every row by onDraw, doScroll and justify. With
            // no child or a zero height, 40 dp is used instead, e.g. 120 px at density 3.
            height = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        itemHeight = height > 0 ? height
                : (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            buildItems();
            measureItems(getWidth() - getPaddingLeft() - getPaddingRight());
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Items are built before measuring, so in the non-exact modes the width can come from
        // them.
        buildItems();
        int contentWidth;
        if (widthMode == MeasureSpec.EXACTLY) {
            contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
            measureItems(contentWidth);
        } else {
            // An unspecified width lets the widest item decide, and AT_MOST then caps it at the
            // space offered.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentWidth = itemsLayout.getMeasuredWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                contentWidth = Math.min(contentWidth, widthSize - getPaddingLeft() - getPaddingRight());
            }
            measureItems(contentWidth);
        }
        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        // Exactly visibleItems rows plus padding, e.g. 5 × 40 = 200 px with no padding.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        measureItems(right - left - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Rebuilt each frame because currentItem or the offset may have moved since the last draw.
        buildItems();
        measureItems(getWidth() - getPaddingLeft() - getPaddingRight());

        int height = getHeight();
        int itemH = itemHeight;
        // Top of the current item's row when at rest: the middle row of the wheel.
        int centerTop = (height - itemH) / 2;
        // Child 0 is firstItem, so with currentItem 10, firstItem 7 and rows of 40 px, the current
        // row starts 120 px down the layout.
        int currentTopInLayout = (currentItem - firstItem) * itemH;
        canvas.save();
        // Shifting by centerTop minus that row's top puts the current row between the lines, plus
        // the scroll offset; with height 200 this is 80 - 120 = -40.
        canvas.translate(getPaddingLeft(), centerTop - currentTopInLayout + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        // The two lines mark the top and bottom of the middle row.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemH, getWidth(), centerTop + itemH, linePaint);
    }

    // ------------------------------------------------------------------ scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            // The touch is still consumed when ignored, so it does not fall through to views
            // behind.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // A new touch halts any fling or settle; the finger carries on from the current
            // offset.
            scroller.forceFinished(true);
            animationHandler.removeCallbacks(animationStep);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // While a fling runs, settling is left to stepAnimation; otherwise the wheel settles
            // now.
            if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            // A copy, so a listener may add or remove scrolling listeners while they are called.
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels; each whole item passed moves the selection one step. The
     * ends stop the movement.
     */
    private void doScroll(int delta) {
        // getItemHeight measures when needed and always yields a height above zero, so the
        // division below is safe from zero.
        int itemH = getItemHeight();
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Whole rows passed; a positive offset moves the selection to lower indexes. With rows of
        // 40, current 5 and offset 90: steps 2, target 3, offset 10.
        int steps = scrollingOffset / itemH;
        int target = currentItem - steps;
        // For example current 1 and offset 130: target -2 becomes 0, steps 1, offset 90, then held
        // to 39 below.
        if (target < 0) {
            target = 0;
            steps = currentItem;
        } else if (target >= count) {
            target = count - 1;
            steps = currentItem - target;
        }
        int offset = scrollingOffset - steps * itemH;
        if (target != currentItem) {
            // false keeps scrollingOffset for the lines below; the changing listeners hear each
            // step of a drag.
            setCurrentItem(target, false);
        }
        // Past an end the items follow the finger by less than one row, then settle back.
        if (target == 0) {
            // Held under one row, so the shift in buildItems stays zero at the ends.
            offset = Math.min(offset, itemH - 1);
        }
        if (target == count - 1) {
            offset = Math.max(offset, -(itemH - 1));
        }
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * Settles on the nearest item: a scroll of the remaining offset.
     */
    private void justify() {
        if (viewAdapter == null) {
            return;
        }
        int itemH = getItemHeight();
        int offset = scrollingOffset;
        int distance;
        // Within half a row the offset is undone: with rows of 40, offset 15 gives -15. Offset 25
        // gives 15, which doScroll turns into one step to currentItem - 1 at offset 0.
        if (Math.abs(offset) <= itemH / 2) {
            distance = -offset;
        } else {
            // At the first or last item there is no next row, so the offset is undone.
            boolean canMoveUp = offset > 0 ? currentItem > 0 : currentItem < viewAdapter.getItemsCount() - 1;
            distance = canMoveUp ? (offset > 0 ? itemH - offset : -itemH - offset) : -offset;
        }
        // A distance of 0 or 1 px is applied at once, without animation.
        if (Math.abs(distance) > MIN_DELTA_FOR_SCROLLING) {
            lastScrollY = 0;
            isJustifying = true;
            // The Scroller runs from 0 to distance; stepAnimation passes its changes to doScroll.
            scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
            scheduleAnimation();
        } else {
            if (distance != 0) {
                doScroll(distance);
            }
            scrollingOffset = 0;
            isJustifying = false;
            finishScrolling();
        }
    }

    private void scheduleAnimation() {
        // Removing first leaves one step queued when this is called again.
        animationHandler.removeCallbacks(animationStep);
        animationHandler.post(animationStep);
    }

    private void stepAnimation() {
        // Returns false once the Scroller has reached its end.
        boolean running = scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        int delta = currY - lastScrollY;
        lastScrollY = currY;
        if (delta != 0) {
            doScroll(delta);
        }
        // A fling that runs into an end is stopped there.
        if (!isJustifying && (currentItem == 0 && scrollingOffset > 0
                || currentItem == viewAdapter.getItemsCount() - 1 && scrollingOffset < 0)) {
            // Settles are left out so one that starts past an end can run back to offset 0.
            scroller.forceFinished(true);
            running = false;
        }
        if (running && !scroller.isFinished()) {
            // Roughly one step per 60 Hz frame.
            animationHandler.postDelayed(animationStep, 16);
        } else if (isJustifying) {
            // The settle is done, so the offset is cleared and the scrolling listeners hear that
            // it finished.
            scrollingOffset = 0;
            isJustifying = false;
            finishScrolling();
        } else {
            // The fling is over or stopped at an end; justify then settles it, coming back here
            // with isJustifying set, or finishes at once for a distance of 1 px or less.
            justify();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Otherwise queued steps would go on running after the view has left the window.
        animationHandler.removeCallbacks(animationStep);
    }
}
