/*
 * Adapter for a grid of group members chosen by id. Each id in the shared list becomes a cell
 * showing that member's avatar and name, read from the member list cached under "groupID_" plus
 * the group id. One extra cell at the end reports clicks to an optional OnClickLitener. setDatas
 * replaces the list and refreshes the grid.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 显示GirdView样式的适配器
 */

public class SharedListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Member ids as strings; the list must not be null, because getCount reads its size.
     */
    private List<String> mSharedList;
    private String groupId;

    public SharedListAdapter(Context context, List<String> sharedList, String groupId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mSharedList = sharedList;
        this.groupId = groupId;
    }

    public void setDatas(List<String> sharedPicList) {
        this.mSharedList = sharedPicList;
        notifyDataSetChanged();
    }

    public List<String> getDatas()
    {
        return this.mSharedList;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnClickLitener
    {
        void onItemClick(View view);
    }

    private OnClickLitener mOnClickLitener;

    public void setOnClickLitener(OnClickLitener mOnClickLitener)
    {
        this.mOnClickLitener = mOnClickLitener;
    }

    @Override
    public int getCount() {
        // One more than the number of ids, for the trailing cell, so an empty list still gives one
        // cell.
        return mSharedList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions map straight to list indexes, so only positions below mSharedList.size() have
        // an item.
        return mSharedList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // With two ids, positions 0 and 1 are member cells and position 2 is the trailing cell.
        // Every call inflates a new view; convertView is never reused.
        if (position == getCount() - 1) {
            // The trailing cell is inflated without a parent and only forwards its click; nothing
            // happens if no listener is set.
            view = mInflater.inflate(R.layout.item_add_img, null);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mOnClickLitener != null) {
                        mOnClickLitener.onItemClick(v);
                    }
                }
            });
        } else {
            view = mInflater.inflate(R.layout.item_add_img, parent, false);
            ImageView iv_user_img = (ImageView) view.findViewById(R.id.iv_user_img);
            TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);

            if(mSharedList.size() > 0){
                GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupListBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(mContext).getAsObject("groupID_" + groupId);
                List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList = mGroupListBean == null ? null : mGroupListBean.getGroupMemList();
                // The loop runs only when the cache holds the group. Every member whose id equals
                // this cell's id sets the avatar and name, so a later duplicate overwrites an
                // earlier one.
                for (int i = 0; mGroupListBean != null && i < groupMemList.size(); i++) {
                    String clientId = String.valueOf(groupMemList.get(i).getClientId());
                    // An id with no matching member leaves the cell with the layout's default
                    // image and name visibility.
                    if(clientId.equals(mSharedList.get(position))){
                        String userImg = groupMemList.get(i).getImg();
                        String userName = groupMemList.get(i).getUserName();

                        ImageLoaderHelper.loadImage( ImageSizeConvertHelper.getAvatarImageUrl(userImg), iv_user_img, ImageLoaderHelper.getRoundImage(
                                R.drawable.ic_user_default_avatar,
                                R.drawable.bg_image_loading), null);

                        tv_user_name.setVisibility(View.VISIBLE);
                        tv_user_name.setText(userName);
                    }
                }
            }
        }

        return view;
    }
}
