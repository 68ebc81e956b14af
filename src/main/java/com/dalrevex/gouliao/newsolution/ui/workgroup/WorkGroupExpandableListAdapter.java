/*
 * Feeds an expandable list in which each group row shows a title, an expand/collapse icon and a
 * manage button, and each child row holds eight action items. bind supplies the context, group
 * titles and per-group child lists, and it must run before the list is drawn, because the count
 * and view methods read those fields. Each clickable view gets a comma-joined position tag
 * whenever its row is built. onClick parses that tag back and forwards the view id and positions
 * to the one registered listener.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.bean.model.WorkGroupChildItem;

import java.util.List;

import javax.inject.Inject;

public class WorkGroupExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * One title per group; its size is the group count, and its index is the group position used
     * by every other method.
     */
    private List<String> mGroupTitle;
    /**
     * Child lists keyed by group position; every position from 0 to the title count minus one
     * needs an entry, since the count and getChild methods use the looked-up list directly.
     */
    private SparseArray<List<WorkGroupChildItem>> mChildMap;

    /**
     * Receives the clicked view's resource id plus the group and child positions decoded from that
     * view's tag.
     */
    public interface onItemClickListener {
        void itemClick(int viewId, int groupPosition, int childPosition);
    }

    private onItemClickListener mOnItemClickListener;

    @Inject
    public WorkGroupExpandableListAdapter() {
    }

    /**
     * Swaps all three references and then refreshes, so rows are rebuilt from the new data; the
     * lists are held by reference, so later edits to them show only after another refresh.
     */
    public void bind(Context context, List<String> groupTitle, SparseArray<List<WorkGroupChildItem>> childMap) {
        this.mContext = context;
        this.mGroupTitle = groupTitle;
        this.mChildMap = childMap;

        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Only the eight child action ids and the group manage button id are handled; clicks from
        // any other view are ignored.
        switch (view.getId()) {
            case R.id.wgi_group_chat:
            case R.id.wgi_selection_chat:
            case R.id.wgi_project_progress:
            case R.id.wgi_approval:
            case R.id.wgi_barometer:
            case R.id.wgi_public_notice:
            case R.id.wgi_sign_in:
            case R.id.ibtn_work_group_manage:
            case R.id.wgi_remind:
                if (mOnItemClickListener != null) {
                    // 标签格式为 "组位置,子位置"，组头按钮只有组位置
                    String[] positionList = String.valueOf(view.getTag()).split(",");
                    // A group tag such as "3," splits into just ["3"], because split drops
                    // trailing empty strings, so childPosition stays 0; a child tag such as "3,2"
                    // yields group 3 and child 2. A tag without a leading number throws
                    // NumberFormatException here.
                    int groupPosition = Integer.valueOf(positionList[0]);

                    int childPosition = 0;
                    if (positionList.length != 1) {
                        childPosition = Integer.valueOf(positionList[1]);
                    }
                    mOnItemClickListener.itemClick(view.getId(), groupPosition, childPosition);
                }
                break;
            default:
                break;
        }
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child item's title string, not the item itself.
        return mChildMap.get(groupPosition).get(childPosition).getTitle();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside its group, so it is unique within one group but not
        // across groups.
        return childPosition;
    }

    /**
     * Caches the eight action views of a child row so a recycled row skips the findViewById
     * lookups.
     */
    private class WorkGroupChildHolder {
        WorkGroupItemLayout wgiGroupChat;
        WorkGroupItemLayout wgiSelectionChat;
        WorkGroupItemLayout wgiApproval;
        WorkGroupItemLayout wgiBarometer;
        WorkGroupItemLayout wgiProjectProgress;
        WorkGroupItemLayout wgiRemind;
        WorkGroupItemLayout wgiPublicNotice;
        WorkGroupItemLayout wgiSignIn;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WorkGroupChildHolder workGroupChildHolder;
        // Inflating and looking up views happens only when the list hands over no recycled view;
        // otherwise the holder stored on that view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_group_child, parent, false);
            workGroupChildHolder = new WorkGroupChildHolder();
            workGroupChildHolder.wgiGroupChat = convertView.findViewById(R.id.wgi_group_chat);
            workGroupChildHolder.wgiSelectionChat = convertView.findViewById(R.id.wgi_selection_chat);
            workGroupChildHolder.wgiApproval = convertView.findViewById(R.id.wgi_approval);
            workGroupChildHolder.wgiBarometer = convertView.findViewById(R.id.wgi_barometer);
            workGroupChildHolder.wgiProjectProgress = convertView.findViewById(R.id.wgi_project_progress);
            workGroupChildHolder.wgiRemind = convertView.findViewById(R.id.wgi_remind);
            workGroupChildHolder.wgiPublicNotice = convertView.findViewById(R.id.wgi_public_notice);
            workGroupChildHolder.wgiSignIn = convertView.findViewById(R.id.wgi_sign_in);
        } else {
            workGroupChildHolder = (WorkGroupChildHolder) convertView.getTag();
        }

        // Tags are rewritten on every call because a recycled row still carries the positions of
        // the row it last showed, and a stale tag would send clicks to the wrong group and child.
        workGroupChildHolder.wgiGroupChat.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiSelectionChat.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiApproval.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiBarometer.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiProjectProgress.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiRemind.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiPublicNotice.setTag(groupPosition + "," + childPosition);
        workGroupChildHolder.wgiSignIn.setTag(groupPosition + "," + childPosition);

        // All eight items share this adapter as their listener, and onClick tells them apart by
        // view id.
        workGroupChildHolder.wgiGroupChat.setOnClickListener(this);
        workGroupChildHolder.wgiSelectionChat.setOnClickListener(this);
        workGroupChildHolder.wgiApproval.setOnClickListener(this);
        workGroupChildHolder.wgiBarometer.setOnClickListener(this);
        workGroupChildHolder.wgiProjectProgress.setOnClickListener(this);
        workGroupChildHolder.wgiRemind.setOnClickListener(this);
        workGroupChildHolder.wgiPublicNotice.setOnClickListener(this);
        workGroupChildHolder.wgiSignIn.setOnClickListener(this);

        // The freshly inflated branch does not store the holder earlier, so this line covers it;
        // without it the next reuse of this view would get no holder back from getTag.
        convertView.setTag(workGroupChildHolder);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on the map holding a list for this group position.
        return mChildMap.get(groupPosition).size();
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

    private class WorkGroupHolder {
        ImageView ivWorkGroupItemIcon;
        TextView tvWorkGroupItemName;
        ImageButton ibtnWorkGroupManage;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkGroupHolder workGroupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_group, parent, false);
            workGroupHolder = new WorkGroupHolder();
            workGroupHolder.ivWorkGroupItemIcon = convertView.findViewById(R.id.iv_work_group_item_icon);
            workGroupHolder.tvWorkGroupItemName = convertView.findViewById(R.id.tv_work_group_item_name);
            workGroupHolder.ibtnWorkGroupManage = convertView.findViewById(R.id.ibtn_work_group_manage);
            convertView.setTag(workGroupHolder);
        } else {
            workGroupHolder = (WorkGroupHolder) convertView.getTag();
        }

        // The trailing comma with no child part marks a group-level click, which onClick decodes
        // as child position 0.
        workGroupHolder.ibtnWorkGroupManage.setTag(groupPosition + ",");
        workGroupHolder.ibtnWorkGroupManage.setOnClickListener(this);
        // A focusable button inside a list row keeps the row itself from receiving clicks, so
        // turning focus off lets taps elsewhere on the group row still expand or collapse it.
        workGroupHolder.ibtnWorkGroupManage.setFocusable(false);

        // The icon follows the expanded state the list passes in each time the row is drawn.
        if (isExpanded) {
            workGroupHolder.ivWorkGroupItemIcon.setImageResource(R.drawable.ic_work_group_expand);
        } else {
            workGroupHolder.ivWorkGroupItemIcon.setImageResource(R.drawable.ic_work_group_collapse_);
        }
        workGroupHolder.tvWorkGroupItemName.setText(mGroupTitle.get(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // 节点id是否稳定
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 设置子节点是否可点击
        return true;
    }
}
