/*
 * Holds a list of works-programme result items behind a RecyclerView adapter whose subclasses
 * supply the view holders. addAll and clear change the list and notify RecyclerView, while
 * getItem, getItemId and getItemCount read it.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.support.v7.widget.RecyclerView;

import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecordingRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<WorksProgrammeListResultBean.ResultObject> mDatas = new ArrayList<>();

    public BaseRecordingRecyclerAdapter() {
        // Stable ids let RecyclerView match rows across full refreshes; getItemId supplies them.
        this.setHasStableIds(true);
    }


    public void addAll(Collection< ? extends WorksProgrammeListResultBean.ResultObject> collection) {
        if (collection != null){
            mDatas.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear(boolean isSetChanged) {
        mDatas.clear();
        if(isSetChanged){
            notifyDataSetChanged();
        }
    }

    public WorksProgrammeListResultBean.ResultObject getItem(int pos) {
        return mDatas.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode widens to long, so each id equals the item's hash code.
        long ret = getItem(position).hashCode();
        return ret;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
