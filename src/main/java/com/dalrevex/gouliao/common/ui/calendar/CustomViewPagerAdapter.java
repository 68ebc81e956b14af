package com.dalrevex.gouliao.common.ui.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless pager adapter over a fixed set of views: page p shows views[p % views.length], so a
 * few views serve any number of pages.
 */
public class CustomViewPagerAdapter<V extends View> extends PagerAdapter {
    private final V[] mViews;

    public CustomViewPagerAdapter(V[] views) {
        mViews = views;
    }

    public V[] getAllItems() {
        return mViews;
    }

    public V getItemAt(int position) {
        return mViews[position % mViews.length];
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = getItemAt(position);
        // The view may still sit in the pager for a page that is being dropped.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept: the same view comes back for another page; instantiateItem moves it.
    }
}
