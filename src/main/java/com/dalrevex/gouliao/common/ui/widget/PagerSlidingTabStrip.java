/*
 * Keeps a scrollable row of tabs in step with a ViewPager. setViewPager must be called first: it
 * listens to the pager and calls notifyDataSetChanged, which fills mTabsContainer with one tab per
 * page and selects the pager's current item. Scrolling a page updates mCurrentPosition and
 * mCurrentOffset and redraws, so onDraw slides the underline between neighbouring tabs. A finished
 * page change goes through select, which resets the offset. A tab click sets the pager's item, and
 * the pager then reports the change back through the same listener.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one equal-width tab per page with an underline under the current
 * one. The tabs are the adapter's own views when it is a CustomTabProvider (which is then told
 * which tab is selected), otherwise TextViews with the page titles in the strip's text colour.
 * Tapping a tab turns the pager to that page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The only child of the scroll view. It holds the tabs in page order, so child i is page i;
     * select and onDraw rely on this.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mPager;
    private int mTabCount;
    /**
     * Page whose tab the underline starts from. onPageScrolled and select write it, and onDraw
     * reads it.
     */
    private int mCurrentPosition;
    /**
     * How far, from 0 to 1, the pager has moved toward page mCurrentPosition + 1.
     */
    private float mCurrentOffset;
    /**
     * Kept so that title tabs built by a later notifyDataSetChanged use the last colour set.
     */
    private int mTextColor = Color.BLACK;
    private final int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width, so the weighted tabs share the whole width
        // when they fit.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(Color.parseColor("#3399FF"));
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The adapter must be set on the pager before this call.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Nothing here observes the adapter, so the owner must call notifyDataSetChanged again
        // when the pages or titles change.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(mTabsContainer, i);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                text.setText(adapter.getPageTitle(i));
                text.setTextColor(mTextColor);
                tab = text;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the container.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        mCurrentPosition = mPager.getCurrentItem();
        // A rebuilt strip starts on the pager's current page, and custom tabs get their selected
        // state at once.
        select(mCurrentPosition);
    }

    private void select(int position) {
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter instanceof CustomTabProvider) {
            CustomTabProvider provider = (CustomTabProvider) adapter;
            for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                if (i == position) {
                    provider.tabSelected(mTabsContainer.getChildAt(i));
                } else {
                    provider.tabUnselected(mTabsContainer.getChildAt(i));
                }
            }
        }
        mCurrentPosition = position;
        // Zeroing the offset snaps the underline fully under the selected tab.
        mCurrentOffset = 0;
        invalidate();
    }

    /**
     * Colour of the title tabs (custom tabs colour themselves).
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(textColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before any tabs exist, or when the position is past the tabs after a
        // rebuild.
        if (mTabCount == 0 || mCurrentPosition >= mTabsContainer.getChildCount()) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // The last page has no next tab, so the underline stays under the current one.
        if (mCurrentOffset > 0f && mCurrentPosition < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // With an offset of 0.25, a current tab spanning 0–100 and a next tab spanning
            // 100–200, the underline runs from 25 to 125.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    /**
     * Implemented by a pager adapter that makes its own tab views.
     */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void tabSelected(View tab);

        void tabUnselected(View tab);
    }
}
