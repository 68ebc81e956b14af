/*
 * Shows one row per client id in shareList, with the member's avatar and name taken from the group
 * cached in ACache under "groupID_" + groupId. Each getView reuses or inflates an item_add_img row
 * and first resets it to a default avatar, empty name and no click handler. It then scans the
 * cached member list for the matching client id and fills in that member's details. The current
 * user's name gets its own colour, and tapping a filled row shows a toast with its client id.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 选择共享人
 */
public class PersonAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, to open the ACache and to resolve colours.
     */
    private Context mContext;
    /**
     * Client ids as strings, one per row; compared against each cached member's client id turned
     * into a string.
     */
    private List<String> shareList;
    private String groupId;

    public PersonAdapter(Context mContext, List<String> shareList, String groupId) {
        this.mContext = mContext;
        this.shareList = shareList;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        // Row count follows the shared ids, not the size of the cached group.
        return shareList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object and all report id 0, so callers must work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoHolder photoHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_add_img, null);
            photoHolder = new PhotoHolder();
            photoHolder.iv_user_img = (ImageView) convertView
                    .findViewById(R.id.iv_user_img);
            photoHolder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            photoHolder.llyt_share_member = (LinearLayout) convertView.findViewById(R.id.llyt_share_member);
            convertView.setTag(photoHolder);
        } else {
            photoHolder = (PhotoHolder) convertView.getTag();
        }
        // Without the group cached under "groupID_" + groupId, the row keeps the defaults below.
        GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupListBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(mContext).getAsObject("groupID_" + this.groupId);
        List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList = mGroupListBean == null ? null : mGroupListBean.getGroupMemList();
        // A recycled row still carries the previous member's avatar, name and listener, so these
        // are cleared before the lookup.
        photoHolder.iv_user_img.setImageResource(R.drawable.ic_user_default_avatar);
        photoHolder.tv_user_name.setText("");
        photoHolder.llyt_share_member.setOnClickListener(null);
        //判断本地数据缓存中是否有该成员， 有则显示
        for (int i = 0; groupMemList != null && i < groupMemList.size(); i++) {
            String clientId = String.valueOf(groupMemList.get(i).getClientId());
            // If the id matches more than one cached member, the last match wins because each
            // match overwrites the row.
            if (clientId.equals(shareList.get(position))) {
                String userImg = groupMemList.get(i).getImg();
                final String userName = groupMemList.get(i).getUserName();
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(userImg), photoHolder.iv_user_img, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
                photoHolder.tv_user_name.setVisibility(View.VISIBLE);
                // The current user's client id is turned into a string so it can be compared with
                // the shared id. For example, client id 42 gives "42", which matches a shareList
                // entry "42".
                if (shareList.get(position).equals(InstanceManager.getInstance().getUser().getClientId() + "")) {
                    photoHolder.tv_user_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
                } else {
                    photoHolder.tv_user_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                photoHolder.tv_user_name.setText(userName);
                // The listener captures the final position, so it reads the id for this row even
                // after the view is recycled.
                photoHolder.llyt_share_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clientID = shareList.get(position);
                        ToastUtils.showShort("" + clientID);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Caches the three child views so findViewById runs only when a row is first inflated.
     */
    static class PhotoHolder {
        ImageView iv_user_img;
        TextView tv_user_name;
        LinearLayout llyt_share_member;
    }
}
