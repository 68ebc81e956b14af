/*
 * Feeds an expandable list of procured materials. Each group is a detail entry shown with its
 * 1-based index and material name, and its children are the spec entries stored under that group's
 * position in the map. A child row shows the spec, the amount and unit, and the price only when
 * the type is 0, and it draws a divider under the last child of its group. Both row kinds inflate
 * a layout once and keep the looked-up views in a holder stored in the row's tag.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.MaterialGuiGe;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;

import java.util.List;
import java.util.Map;

public class ProcureDetailAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<OrderDetailBean.DetailList> mGroupTitle;
	/**
	 * Keyed by group position, not by any id in the group entry, so it must follow the same order
	 * as mGroupTitle. A position with no key has zero children.
	 */
	private Map<Integer, List<MaterialGuiGe>> mChildMap;

	/**
	 * A value of 0 shows the price column; any other value hides it.
	 */
	private int mType;

	ProcureDetailAdapter(Context context, List<OrderDetailBean.DetailList> groupTitle, Map<Integer, List<MaterialGuiGe>> childMap, int type) {
		mContext = context;
		mGroupTitle = groupTitle;
		mChildMap = childMap;
		mType = type;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The list asks only for children below getChildrenCount, which reports 0 when the map has
		// no entry for the group.
		return mChildMap.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		WorkGroupChildHolder workGroupChildHolder;
		// A recycled row already carries its holder in the tag, so only a fresh row is inflated
		// and looked up. For the same reason, every bound field below is reset on each call.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_procure_child, parent, false);
			workGroupChildHolder = new WorkGroupChildHolder();
			workGroupChildHolder.tvMaterialSpecification = (TextView) convertView.findViewById(R.id.tv_material_specification);
			workGroupChildHolder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			workGroupChildHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			workGroupChildHolder.viewLineFour = (ImageView) convertView.findViewById(R.id.view_line_four);

			convertView.setTag(workGroupChildHolder);
		} else {
			workGroupChildHolder = (WorkGroupChildHolder) convertView.getTag();
		}
		MaterialGuiGe materialGuiGe = mChildMap.get(groupPosition).get(childPosition);

		workGroupChildHolder.tvMaterialSpecification.setText(materialGuiGe.getGuiGeXianghao());
		// Amount and unit are joined with a space; for example, 12 and "m" give "12 m".
		workGroupChildHolder.tvQuantity.setText(materialGuiGe.getAmount() + " " + materialGuiGe.getUnit());
		if (mType == 0) {
			workGroupChildHolder.tvPrice.setVisibility(View.VISIBLE);
			// The price gets a space and a fixed unit label appended.
			workGroupChildHolder.tvPrice.setText(materialGuiGe.getPrice() + " 元");
		} else {
			workGroupChildHolder.tvPrice.setVisibility(View.GONE);
		}

		// With three children, only childPosition 2 shows the divider. The others hide it, so
		// recycled rows do not keep a stale line.
		if (getChildrenCount(groupPosition) - 1 == childPosition) {
			workGroupChildHolder.viewLineFour.setVisibility(View.VISIBLE);
		} else {
			workGroupChildHolder.viewLineFour.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<MaterialGuiGe> materialBeanList = mChildMap.get(groupPosition);
		return (materialBeanList == null ? 0 : materialBeanList.size());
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
		// Group and child ids are simply their positions in the list.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		WorkGroupHolder workGroupHolder;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_group, parent, false);
			workGroupHolder = new WorkGroupHolder();
			workGroupHolder.tvMaterialNum = (TextView) convertView.findViewById(R.id.tv_material_num);
			workGroupHolder.tvMaterialName = (TextView) convertView.findViewById(R.id.tv_material_name);
			convertView.setTag(workGroupHolder);
		} else {
			workGroupHolder = (WorkGroupHolder) convertView.getTag();
		}
		OrderDetailBean.DetailList dateiList = mGroupTitle.get(groupPosition);
		// Positions start at 0, so the first group shows "1".
		workGroupHolder.tvMaterialNum.setText(String.valueOf(groupPosition + 1));
		workGroupHolder.tvMaterialName.setText(dateiList.getMaterialName());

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

	private class WorkGroupHolder {
		TextView tvMaterialNum;
		TextView tvMaterialName;
	}

	private class WorkGroupChildHolder {
		TextView tvMaterialSpecification;
		TextView tvQuantity;
		TextView tvUnit;
		TextView tvPrice;
		ImageView viewLineFour;
	}
}
