/*
 * Lists group members with an avatar, a name and a checkbox whose checked state lives in a map
 * from row position to Boolean. The map is passed in by the caller and handed back by getHashMap,
 * so caller and adapter share one object. Each getView tags the checkbox with its row position and
 * sets its state from the map. A click flips that position's entry and calls notifyDataSetChanged,
 * which redraws every row from the map.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目成员列表
 */
public class ProjectMemAdapter extends BaseAdapter implements View.OnClickListener {

    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> mGroupMemList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mSharedList;
    /**
     * Keys are row positions in mGroupMemList; getView and onClick both expect an entry for every
     * position.
     */
    private HashMap<Integer, Boolean> mHashMap;

    public HashMap<Integer, Boolean> getHashMap() {
        return mHashMap;
    }

    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.mHashMap = hashMap;
    }

    /**
     * The map is stored without copying, so toggles made here are seen through the caller's
     * reference.
     */
    public ProjectMemAdapter(Context context, List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList, ArrayList<String> mSharedList, HashMap mHashMap) {
        mContext = context;
        mGroupMemList = groupMemList;
        this.mSharedList = mSharedList;
        this.mHashMap = mHashMap;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {

        return mGroupMemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupMemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, matching the keys of mHashMap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_invitedjoin, parent, false);
            viewHolder.image = (CircleImageView) convertView.findViewById(R.id.iv_imge);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.tvContent);
            viewHolder.selected = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String clientId = String.valueOf(mGroupMemList.get(position).getClientId());
        String userName = mGroupMemList.get(position).getUserName();
        String userImg = mGroupMemList.get(position).getImg();
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(userImg), viewHolder.image, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        viewHolder.mTextView.setText(userName);
        // 设置CheckBox选框的Tag
        viewHolder.selected.setTag(R.id.check_box, position);
        // 设置CheckBox的状态
        viewHolder.selected.setChecked((mHashMap.get(position)));
        // 设置其监听
        viewHolder.selected.setOnClickListener(this);
        return convertView;
    }

    public static class ViewHolder {
        CircleImageView image;
        TextView mTextView;
        CheckBox selected;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox:
                // For example, a tap on row 1 whose entry is true stores false, and the redraw
                // then shows it unchecked.
                int id = (int) v.getTag(R.id.check_box);
                if (mHashMap.get(id)) {
                    mHashMap.put(id, false);
                } else {
                    mHashMap.put(id, true);
                }
                // Redraws all rows so each checkbox matches the map again.
                notifyDataSetChanged();
                break;
        }
    }
}
