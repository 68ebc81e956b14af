/*
 * Shows a list of group members as rows with an avatar, a user name and a check box, and tracks
 * which rows are checked. Selection lives in a map from list position to a flag, filled with false
 * for every position at construction; each click on a check box flips its position's flag and
 * redraws the list. getMemberList turns the checked positions into client IDs, and getCheckMap
 * exposes the map itself.
 */
package com.dalrevex.gouliao.newsolution.ui.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleMemberAdapter extends RecyclerView.Adapter<MultipleMemberAdapter.MultipleMemberHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<GroupMemberBean> mMemberList;//数据源
    private HashMap<Integer, Boolean> mHashMap;//用于记录每个复选框的选中状态

    public MultipleMemberAdapter(Context context, List<GroupMemberBean> list) {
        mContext = context;
        mMemberList = list;
        inflater = LayoutInflater.from(mContext);
        mHashMap = new HashMap<>();
        // The map only gets entries for the positions present now; onBindViewHolder unboxes the
        // stored flag, so each position bound later needs an entry here.
        for (int i = 0; i < mMemberList.size(); i++) {
            mHashMap.put(i, false);
        }
    }

    /**
     * Returns the adapter's own map, not a copy, so a caller's changes alter the selection that
     * the rows show.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return mHashMap;
    }
    public ArrayList<String> getMemberList() {
        ArrayList<String> selectIDsList = new ArrayList<>();
        // The outer loop walks positions in list order, so IDs come out in display order; for
        // example, flags {0:false, 1:true, 2:true} yield the client IDs of members 1 and 2.
        for (int i = 0; i < mMemberList.size(); i++) {
            for (Map.Entry<Integer, Boolean> entry : mHashMap.entrySet()) {
                if (entry.getValue()) {
                    int key = entry.getKey();
                    if (key == i) {
                        String clientId = mMemberList.get(i).getClientId();
                        selectIDsList.add(clientId);
                    }
                }
            }
        }
        return selectIDsList;
    }

    @Override
    public MultipleMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这里进行了视图和ViewHolder的绑定
        View convertView = inflater.inflate(R.layout.item_member_more, parent, false);
        MultipleMemberHolder viewHolder = new MultipleMemberHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MultipleMemberHolder holder, final int position) {
        holder.itemView.setTag(position);
        String img = mMemberList.get(position).getImg();
        String userName = mMemberList.get(position).getUserName();
        //加载头像
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_imge,
                ImageLoaderHelper.getRoundImage(Integer.valueOf(R.drawable.ic_user_default_avatar),
                        Integer.valueOf(R.drawable.bg_image_loading)), null);
        holder.tvContent.setText(userName);
        //初始化时更新复选框状态
        holder.checkBox.setChecked(mHashMap.get(position));
        // The position is stored on the check box under its own id key so the click handler reads
        // the row it was last bound to, even after the view is reused for another row.
        holder.checkBox.setTag(R.id.check_box, position);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换复选框的选中状态
                int id = (int) v.getTag(R.id.check_box);
                if (mHashMap.get(id)) {
                    mHashMap.put(id, false);
                } else {
                    mHashMap.put(id, true);
                }
                // Rebinding every row makes each visible check box reload its state from the map.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMemberList.size();

    }

    /**
     * Finds the three child views once per inflated row so each bind can set them directly.
     */
    public class MultipleMemberHolder extends RecyclerView.ViewHolder {
        public ImageView iv_imge;//头像
        public TextView tvContent;//用户名
        public CheckBox checkBox;//复选框

        public MultipleMemberHolder(View itemView) {
            super(itemView);
            iv_imge = (ImageView) itemView.findViewById(R.id.iv_imge);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }


}
