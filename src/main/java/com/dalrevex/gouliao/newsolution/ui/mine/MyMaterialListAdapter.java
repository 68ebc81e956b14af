/*
 * Feeds a two-level expandable list in which each group is one material from the given list and
 * its children are that material's specifications. Rows are inflated once and reused through view
 * holders held as tags, and text and icons are rebound on every call. Deletion is not done here:
 * tapping a child's delete icon forwards the group and child positions to the IActionDelete
 * listener set through setIAction.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.MaterialListResultBean;

import java.util.List;

public class MyMaterialListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<MaterialListResultBean.ResultObjectBean.MaterialListBean> mMaterialList;
    private LayoutInflater mLayoutInflater;
    private IActionDelete action;

    public MyMaterialListAdapter(Context context, List<MaterialListResultBean.ResultObjectBean.MaterialListBean> materialList) {
        mContext = context;
        // The list reference is kept rather than copied, so changes the caller makes to it show up
        // once the adapter is told to refresh.
        mMaterialList = materialList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return mMaterialList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A material whose specification list is null throws NullPointerException here, and an
        // empty list gives a group with no children.
        return mMaterialList.get(groupPosition).getSpecificationList().size();
    }

    /**
     * Group and child items and their ids are not supplied; rows are bound straight from
     * mMaterialList by position instead.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final int position = groupPosition;

        GroupViewHolder groupViewHolder;

        if (convertView == null) {

            groupViewHolder = new GroupViewHolder();
            // Inflates with attachToRoot false because the list attaches the row itself; the
            // holder is stored as the tag for reuse.
            convertView = mLayoutInflater.inflate(R.layout.item_parent_mymaterial, parent, false);
            groupViewHolder.tv_material = (TextView) convertView.findViewById(R.id.tv_material);
            groupViewHolder.iv_material_open_close = (ImageView) convertView.findViewById(R.id.iv_material_open_close);
            convertView.setTag(groupViewHolder);

        } else {

            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }


        String materialName = mMaterialList.get(position).getMaterialName();
        groupViewHolder.tv_material.setText(materialName);

        // Both states set the icon, because a recycled row keeps whatever icon its previous group
        // had.
        if (isExpanded) {

            groupViewHolder.iv_material_open_close.setBackgroundResource(R.drawable.icon_project_open);
        } else {

            groupViewHolder.iv_material_open_close.setBackgroundResource(R.drawable.icon_project_close);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;

        if (convertView == null) {

            childViewHolder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_child_mymaterial, parent, false);
            childViewHolder.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            childViewHolder.tv_delete = (ImageView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(childViewHolder);

        } else {

            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Looks the specification up by position on every bind, so the row shows the current list
        // contents.
        final List<MaterialListResultBean.ResultObjectBean.MaterialListBean.SpecificationListBean> specificationList = mMaterialList.get(groupPosition).getSpecificationList();
        String specificationName = specificationList.get(childPosition).getSpecificationName();
        childViewHolder.tv_specification.setText(specificationName);

        // A new listener is set on every bind so that a recycled row reports its current
        // positions, not those of the row it last showed; action is read at click time, so
        // setIAction may be called after rows exist.
        childViewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (action != null) {
                    action.deleteMaterial(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }

    /**
     * Holds one row's views so that findViewById runs only when the row is first inflated.
     */
    static class GroupViewHolder {

        private TextView tv_material;
        private ImageView iv_material_open_close;

    }

    static class ChildViewHolder {

        private TextView tv_specification;
        private ImageView tv_delete;

    }

    public void setIAction(IActionDelete action) {
        this.action = action;
    }

    /**
     * Receives only positions, so the implementer must resolve them against the same list this
     * adapter reads.
     */
    public interface IActionDelete {

        void deleteMaterial(int groupPosition, int childPosition);

    }

}
