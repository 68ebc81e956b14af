package com.dalrevex.gouliao.newsolution.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over one row layout: subclasses only fill a row in convert.
 */
public abstract class BaseQuickAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final int mLayoutId;
    protected List<T> mDatas = new ArrayList<>();
    private ListView mListView;

    public BaseQuickAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * For a paged list: pullRefresh puts it back at its first row.
     */
    public BaseQuickAdapter(Context context, ListView listView, int layoutId) {
        this(context, layoutId);
        mListView = listView;
    }

    public abstract void convert(BaseViewHolder helper, T item);

    /**
     * Shows datas in place of the current rows; null shows none.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * First page of a paged list: replaces the rows and scrolls to the top.
     */
    public void pullRefresh(List<T> datas) {
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    /**
     * A later page: appended after the rows already shown.
     */
    public void pullLoad(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
