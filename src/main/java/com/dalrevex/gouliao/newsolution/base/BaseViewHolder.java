package com.dalrevex.gouliao.newsolution.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

/**
 * Holder of one ListView/GridView row: it is kept as the row view's tag and caches the child views
 * looked up by id.
 */
public class BaseViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of convertView when there is one, else a new row inflated from layoutId.
     */
    static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            return new BaseViewHolder(context, parent, layoutId, position);
        }
        BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    View getConvertView() {
        return mConvertView;
    }

    /**
     * The row's position in the adapter.
     */
    public int getPosition() {
        return mPosition;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    public BaseViewHolder setImageByUrl(int viewId, String url) {
        ImageLoaderHelper.loadImage(url, (ImageView) getView(viewId));
        return this;
    }
}
