/*
 * Turns a list of order detail entries into the data an expandable list needs and attaches it.
 * Each entry becomes a group row in input order, and an entry whose sumStr holds a JSON array also
 * gets a list of MaterialGuiGe children, keyed by its group position. setMaterialData must run
 * before bindData, which builds a MaterialAdapter over these same two collections and expands
 * every group that has children. The adapter keeps the collections by reference, so a later
 * setMaterialData call changes what an existing adapter reads.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.bindmateriallist;

import android.content.Context;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
import com.dalrevex.gouliao.common.service.entity.MaterialGuiGe;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindMaterialListHelper {
    /**
     * One entry per input item, including items with no children, so group positions match input
     * positions.
     */
    private List<OrderDetailBean.DetailList> groupData;
    /**
     * A group whose sumStr is null or empty gets no key here.
     */
    private HashMap<Integer, List<MaterialGuiGe>> childData;
    private Context mContenxt;
    private MaterialAdapter mMaterialAdapter;

    public BindMaterialListHelper(Context context) {
        childData = new HashMap<>();
        groupData = new ArrayList<>();
        this.mContenxt = context;
    }

    public static BindMaterialListHelper newInstance(Context mContext) {
        return new BindMaterialListHelper(mContext);
    }

    /**
     * Clears earlier contents before refilling and returns this so bindData can be chained.
     * Example: entries A with sumStr "" and B with a two-item JSON array give groupData [A, B] and
     * childData {1: two items}. A null list throws at the loop, and a Gson parse error leaves the
     * collections partly filled.
     */
    public BindMaterialListHelper setMaterialData(List<OrderDetailBean.DetailList> materialBeans) {
        groupData.clear();
        childData.clear();
        for (OrderDetailBean.DetailList materialBean : materialBeans) {
            groupData.add(materialBean);
            if (materialBean.getSumStr() == null || materialBean.getSumStr().equals("")) {
                continue;
            }
            List<MaterialGuiGe> guis = new Gson().fromJson(materialBean.getSumStr(), new TypeToken<List<MaterialGuiGe>>() {
            }.getType());
            // Keyed by the group's position, which is how the adapter reads the lists.
            childData.put(groupData.size() - 1, guis);
        }
        return this;
    }

    public void bindData(ExpandableListView expMaterialList, int loadType) {
        // loadType is passed through unchanged; the adapter shows the price row only when it is 0.
        mMaterialAdapter = new MaterialAdapter(mContenxt, groupData, childData, loadType);
        expMaterialList.setAdapter(mMaterialAdapter);
        expMaterialList.setGroupIndicator(null);
        // Expands each group that has a child list.
        for (Integer groupPosition : childData.keySet()) {
            expMaterialList.expandGroup(groupPosition);
        }
        // Called last, once every group is expanded and the adapter has been notified.
        mMaterialAdapter.notifyDataSetChanged();
        ListHeightUtils.setListViewHeightBasedOn(expMaterialList);
    }
}
