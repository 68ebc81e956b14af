/*
 * Fragment base that, in initComponent, creates a QuickAdapterHelper around itself so the helper
 * wires the list, pull-to-refresh and paging through this fragment's callbacks.
 */
package com.dalrevex.gouliao.newsolution.base.quickhelper;

import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;

import java.util.List;

public abstract class BaseExtFragmentWithQuickAdapter<T> extends BaseExtFragment implements ISingleQuickContactView<T> {
    private QuickAdapterHelper mQuickAdapterHelper;

    @Override
    public void initComponent() {
        super.initComponent();
        mQuickAdapterHelper = new QuickAdapterHelper<>(this);
        mQuickAdapterHelper.initAdapter();
    }

    public void reLoadData() {
        // Does nothing until initComponent has made the helper and it holds a refresh layout;
        // bindData has no such check and needs initComponent to have run first.
        if (null != mQuickAdapterHelper && null != mQuickAdapterHelper.mSwipeRefreshLayout) {
            if (isRefresh()) {
                mQuickAdapterHelper.mSwipeRefreshLayout.setRefreshing(true);
            }
            mQuickAdapterHelper.onRefresh();
        }
    }

    protected void bindData(List<T> dataList) {
        mQuickAdapterHelper.bindData(dataList);
    }
}
