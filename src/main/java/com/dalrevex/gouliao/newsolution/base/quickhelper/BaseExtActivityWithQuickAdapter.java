package com.dalrevex.gouliao.newsolution.base.quickhelper;

import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.List;

public abstract class BaseExtActivityWithQuickAdapter<T> extends BaseExtActivity implements
        ISingleQuickContactView<T> {
    private QuickAdapterHelper mQuickAdapterHelper;

    @Override
    public void initComponent() {
        super.initComponent();
        // Both views must exist by now, or initAdapter throws.
        mQuickAdapterHelper = new QuickAdapterHelper<>(this);
        mQuickAdapterHelper.initAdapter();
    }

    /**
     * Shows the spinner and restarts from page 0 if isRefresh allows it. Does nothing before
     * initComponent has created the helper.
     */
    public void reLoadData() {
        if (null != mQuickAdapterHelper) {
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
