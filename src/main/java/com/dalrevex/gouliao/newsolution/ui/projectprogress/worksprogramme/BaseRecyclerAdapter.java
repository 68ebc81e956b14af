/*
 * Keeps the same list-backed adapter base as the recording adapter, but holds search-layer result
 * items; subclasses bind the views while this class keeps and exposes the data.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.support.v7.widget.RecyclerView;

import com.dalrevex.gouliao.common.beans.SearchLayerResultBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public  abstract class BaseRecyclerAdapter <VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<SearchLayerResultBean.ResultObject> mDatas = new ArrayList<>();

    public BaseRecyclerAdapter() {
        this.setHasStableIds(true);
    }


    public void addAll(Collection< ? extends SearchLayerResultBean.ResultObject> collection) {
        // A null collection is ignored with no refresh, but an empty one still triggers
        // notifyDataSetChanged.
        if (collection != null){
            mDatas.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear(boolean isSetChanged) {
        mDatas.clear();
        // Passing false leaves RecyclerView unaware of the change until a later notify, so
        // clear(false) followed by addAll(list) refreshes only once.
        if(isSetChanged){
            notifyDataSetChanged();
        }
    }

    public SearchLayerResultBean.ResultObject getItem(int pos) {
        return mDatas.get(pos);
    }

    @Override
    public long getItemId(int position) {
        long ret = getItem(position).hashCode();
        return ret;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
