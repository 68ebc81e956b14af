/*
 * Shows project groups with an avatar, a name and a check box, and tracks each row's choice by
 * position. The constructor marks every position unchecked. Each check box stores its row position
 * in a tag, and a tap goes to the adapter's shared onClick, which flips that position between
 * CHECKED and UNCHECKED and redraws. getView then reads the map to draw the box, and callers read
 * the choices through getCheckMap.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitedJoinProjectAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private static final int UNCHECKED = 0;//未选择
    private static final int CHECKED = 1;//选择
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    /**
     * Maps a list position to UNCHECKED or CHECKED. It is filled once in the constructor, one
     * entry per group in the list given then.
     */
    private Map<Integer, Integer> mHashMap;

    public InvitedJoinProjectAdapter(Context mContext, List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList) {
        this.mContext = mContext;
        this.groupList = groupList;
        mHashMap = new HashMap<>();
        //构建初始数据
        for (int i = 0; i < groupList.size(); i++) {
            mHashMap.put(i, UNCHECKED);
        }
    }

    /**
     * Returns the live map, so its keys are list positions, not group ids.
     */
    public Map<Integer, Integer> getCheckMap() {
        return mHashMap;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout params from the item's root are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_more, null);
            viewHolder.ivImge = convertView.findViewById(R.id.iv_imge);
            viewHolder.tvContent = convertView.findViewById(R.id.tvContent);
            viewHolder.checkBox = convertView.findViewById(R.id.checkBox);
            viewHolder.v_line_more = convertView.findViewById(R.id.v_line_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden on every row, including recycled ones.
        viewHolder.v_line_more.setVisibility(View.GONE);
        groupList.get(position).getGroupId();
        String groupName = groupList.get(position).getGroupName();
        String groupImg = groupList.get(position).getGroupImg();
        // The rounded default avatar and loading placeholder are used while the image loads or
        // when it is missing.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupImg),
                viewHolder.ivImge,
                ImageLoaderHelper.getRoundImage(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading),
                null);
        viewHolder.tvContent.setText(groupName);
        // The stored Integer is unboxed for the comparison with CHECKED.
        viewHolder.checkBox.setChecked(mHashMap.get(position) == CHECKED ? true : false);
        // Records the row position under R.id.check_box so the one shared click listener can tell
        // which row was tapped.
        viewHolder.checkBox.setTag(R.id.check_box, position);
        viewHolder.checkBox.setOnClickListener(this);

        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivImge;
        private TextView tvContent;
        private CheckBox checkBox;
        private View v_line_more;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox:
                /*多选按钮点击事件*/
                int position = (int) v.getTag(R.id.check_box);
                // Example: position 2 shows CHECKED, so a tap stores UNCHECKED and the redraw
                // clears its box. The next tap sets it back to CHECKED.
                if (mHashMap.get(position) == CHECKED) { //当前位置已选中 --> 未选中
                    mHashMap.put(position, UNCHECKED);
                } else { //当前位置未选中 --> 选中
                    mHashMap.put(position, CHECKED);
                }
                // The redraw runs getView again, which sets each box from the map, so the screen
                // and the map stay in step.
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
