/*
 * Supplies rows to an ExpandableListView from a list of order detail entries and a map of
 * MaterialGuiGe lists keyed by group position. A group row shows a 1-based sequence number and the
 * entry's material name. A child row shows specification, amount with unit and, only for type 0,
 * price. A group with no map key reports zero children. Both row kinds inflate their layout once
 * and then reuse it through a holder kept in the view's tag, which is why every visibility is set
 * in both branches.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.bindmateriallist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.MaterialGuiGe;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;

import java.util.List;
import java.util.Map;

public class MaterialAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Keyed by group position; a missing key means the group has no children.
     */
    private Map<Integer, List<MaterialGuiGe>> mChildMap;
    private List<OrderDetailBean.DetailList> mGroupTitle;
    /**
     * 0 shows the price row, and any other value hides it.
     */
    private int mType;

    MaterialAdapter(Context context, List<OrderDetailBean.DetailList> groupTitle, Map<Integer, List<MaterialGuiGe>> childMap, int type) {
        mContext = context;
        mGroupTitle = groupTitle;
        mChildMap = childMap;
        mType = type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the child from the list stored under the group's position.
        return mChildMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within its group, so different groups reuse the same ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WorkGroupChildHolder workGroupChildHolder;
        // A recycled row already carries its holder in the tag, so the lookups happen only when a
        // row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_procure_child, parent, false);
            workGroupChildHolder = new WorkGroupChildHolder();
            workGroupChildHolder.tvMaterialSpecification = (TextView) convertView.findViewById(R.id.tv_material_specification);
            workGroupChildHolder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            workGroupChildHolder.rlytPrice = (RelativeLayout) convertView.findViewById(R.id.rlyt_price);
            workGroupChildHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            workGroupChildHolder.viewLineFour = (ImageView) convertView.findViewById(R.id.view_line_four);
            convertView.setTag(workGroupChildHolder);
        } else {
            workGroupChildHolder = (WorkGroupChildHolder) convertView.getTag();
        }

        MaterialGuiGe subJob = mChildMap.get(groupPosition).get(childPosition);
        workGroupChildHolder.tvMaterialSpecification.setText(subJob.getGuiGeXianghao());
        // Example: amount 5 with unit "kg" is shown as "5  单位：kg".
        workGroupChildHolder.tvQuantity.setText(subJob.getAmount() + "  单位：" + subJob.getUnit());
        // Both branches set visibility because a recycled row keeps the state it was last given.
        // Example: price 12.5 is shown as "12.5 元".
        if (mType == 0) {
            workGroupChildHolder.rlytPrice.setVisibility(View.VISIBLE);
            workGroupChildHolder.tvPrice.setText(subJob.getPrice() + " 元");
        } else {
            workGroupChildHolder.rlytPrice.setVisibility(View.GONE);
        }

        // The line shows only under a group's last child. Example: with 3 children it appears at
        // childPosition 2.
        if (getChildrenCount(groupPosition) - 1 == childPosition) {
            workGroupChildHolder.viewLineFour.setVisibility(View.VISIBLE);
        } else {
            workGroupChildHolder.viewLineFour.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MaterialGuiGe> searchBeanList = mChildMap.get(groupPosition);
        // Null-safe, so groups that are missing from the map count as empty.
        return searchBeanList == null ? 0 : searchBeanList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupTitle.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupTitle.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkGroupHolder workGroupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_group, parent, false);
            workGroupHolder = new WorkGroupHolder();
            workGroupHolder.tvMaterialNum = (TextView) convertView.findViewById(R.id.tv_material_num);
            workGroupHolder.tvMaterialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            convertView.setTag(workGroupHolder);
        } else {
            workGroupHolder = (WorkGroupHolder) convertView.getTag();
        }

        OrderDetailBean.DetailList materialBean = mGroupTitle.get(groupPosition);
        // Positions start at 0, so the first group shows "1".
        workGroupHolder.tvMaterialNum.setText(String.valueOf(groupPosition + 1));
        workGroupHolder.tvMaterialName.setText(materialBean.getMaterialName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the child row's views so findViewById runs once per inflated row.
     */
    private class WorkGroupChildHolder {
        TextView tvMaterialSpecification;
        TextView tvQuantity;
        RelativeLayout rlytPrice;
        TextView tvPrice;

        ImageView viewLineFour;
    }

    /**
     * Holds the group row's two text views, cached the same way as the child row's.
     */
    private class WorkGroupHolder {
        TextView tvMaterialNum;
        TextView tvMaterialName;
    }
}
