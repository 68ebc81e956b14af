/*
 * Adapts two parallel collections to an ExpandableListView: a list of PageBean groups, each
 * showing a material name, and a list of child lists of DetailItemListBean. Entry i of the child
 * collection belongs to group i. The adapter keeps the caller's lists by reference, so changes
 * made to them show up after notifyDataSetChanged. Group and child rows reuse convertView with a
 * holder stored in the view's tag, and the group row swaps its open or close icon to match the
 * expanded state.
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
import com.dalrevex.gouliao.common.service.entity.MyApplyListBean;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialListExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context mContext;

    private List<MyApplyListBean.ResultObjectBean.PageBean> mGroupTitle;
    /**
     * Must have at least as many entries as mGroupTitle, since every group position is used to
     * index it. A null inner list counts as a group with no children.
     */
    private ArrayList<ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean>> mChildMap;
    private LayoutInflater mLayoutInflater;

    public MyMaterialListExpandableListAdapter(Context context,
                                               List<MyApplyListBean.ResultObjectBean.PageBean> groupData,
                                               ArrayList<ArrayList<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean>> childData) {
        mContext = context;
        mGroupTitle = groupData;
        mChildMap = childData;//子元素的数据集合，它是一个二维数组。
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    //取得用于显示给定分组的视图. 这个方法仅返回分组的视图对象
    //第二个参数,标示该分组是否展开
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //groupPosition：第几组
        //isExpanded：该组是展开状态还是伸缩状态
        //convertView：重用已有的视图(View)对象
        //parent：返回的视图(View)对象绑定到这个父视图(ViewGroup)对象
        WorkGroupHolder workGroupHolder = null;
        // A new row is inflated only when there is no view to reuse. A reused view already carries
        // its WorkGroupHolder in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parent_mymaterial, parent, false);
            workGroupHolder = new WorkGroupHolder();
            workGroupHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            workGroupHolder.materialOpenClose = convertView.findViewById(R.id.iv_material_open_close);
            convertView.setTag(workGroupHolder);
        } else {
            workGroupHolder = (WorkGroupHolder) convertView.getTag();
        }

        //状态栏的判断
        if (isExpanded) {//展开
            // The icon is set on every call because a reused view may still show the state of the
            // group it displayed before.
            workGroupHolder.materialOpenClose.setBackgroundResource(R.drawable.icon_project_open);
        } else {// 关闭
            workGroupHolder.materialOpenClose.setBackgroundResource(R.drawable.icon_project_close);
        }

        MyApplyListBean.ResultObjectBean.PageBean pageBean = (MyApplyListBean.ResultObjectBean.PageBean) getGroup(groupPosition);
        workGroupHolder.tvContent.setText(pageBean.getMaterialName());
        return convertView;

    }

    //取得用于显示给定分组中给定子元素的视图. 这个方法仅返回子元素的视图对象
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WorkGroupChildHolder workGroupChildHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_child_mymaterial, parent, false);
            workGroupChildHolder = new WorkGroupChildHolder();
            workGroupChildHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);//设置内容
            convertView.setTag(workGroupChildHolder);
        } else {
            workGroupChildHolder = (WorkGroupChildHolder) convertView.getTag();
        }
        MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean detailItemListBean = (MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean) getChild(groupPosition, childPosition);
        // The child row shows only the value from getGuiGeXianghao.
        StringBuilder stringBuilder = new StringBuilder(detailItemListBean.getGuiGeXianghao());

        workGroupChildHolder.tvContent.setText(stringBuilder.toString());
        return convertView;
    }

    /**
     * 获取某个组的某个子项
     *
     * @param groupPosition：指定的组
     * @param childPosition：指定的组中的子项
     * @return 该组的某个子项
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for a null inner list. The list view asks
        // for children only when the count is above zero.
        return mChildMap.get(groupPosition).get(childPosition);
    }

    /**
     * 取得指定分组的子元素数
     *
     * @param groupPosition ：分组位置
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<MyApplyListBean.ResultObjectBean.PageBean.DetailItemListBean> detailItemListBeanList = mChildMap.get(groupPosition);
        int childCount = 0;
        // A null child list yields 0, so a group with no data collapses to just its header.
        if (detailItemListBeanList != null) {
            childCount = detailItemListBeanList.size();
        }
        return childCount;
    }

    /**
     * 取得与给定分组关联的数据
     *
     * @param groupPosition：分组位置
     * @return ：该组的数据对象
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mGroupTitle.get(groupPosition);
    }

    /**
     * 取得分组数
     *
     * @return ：列表长度
     */
    @Override
    public int getGroupCount() {
        return mGroupTitle.size();
    }

    /**
     * 取得给定分组的ID. 这个组ID必须是唯一的
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Group IDs are simply positions, so group 2 has ID 2 whatever material it holds. Child
        // IDs below follow the same rule within their group.
        return groupPosition;
    }

    /**
     * 取得指定子元素的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 获取一个值，该值指示是否可以为特定子对象选择基础数据集中的稳定ID
     * true 表示稳定的组和子元素ID;
     * false 不依赖于组或子ID的稳定性
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 是否应该选择指定位置的孩子吗?
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views; it is stored as the row's tag.
     */
    private class WorkGroupHolder {
        TextView tvContent;
        ImageView materialOpenClose;
    }

    /**
     * Caches the child row's text view for reuse, in the same way as the group holder.
     */
    private class WorkGroupChildHolder {
        TextView tvContent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
