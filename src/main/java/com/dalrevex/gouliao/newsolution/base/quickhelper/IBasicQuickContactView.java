/*
 * Callbacks a list screen supplies to QuickAdapterHelper: the views it wires, the activity used
 * for inflating, whether refresh is allowed, page loading and item clicks.
 */
package com.dalrevex.gouliao.newsolution.base.quickhelper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;

/**
 * getRecyclerView and getSwipeRefreshLayout must not return null, or initAdapter throws
 * IllegalArgumentException; requestData gets 0 on a refresh and 1, 2 and so on for each load-more.
 */
public interface IBasicQuickContactView {
    /**
     * 跳转详情
     *
     * @param baseQuickAdapter
     * @param position
     */
    void jumpToDetail(BaseQuickAdapter baseQuickAdapter, int position);

    /**
     * 请求数据
     *
     * @param page
     */
    void requestData(int page);

    /**
     * 是否可刷新
     *
     * @return true：可刷新
     */
    boolean isRefresh();

    /**
     * 获取SwipeRefreshLayout
     */
    SwipeRefreshLayout getSwipeRefreshLayout();

    /**
     * 获取RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 获取Activity
     */
    Activity getActivity();
}
