/*
 * Shows group members with a checkbox each and keeps the selection by row position in a map. The
 * caller reads that map through getCheckMap alongside the list from getAdapterList. Every position
 * present at construction starts as false. A click flips the stored value for the position tagged
 * on the box, then rebinds all rows, so each box is redrawn from the map rather than kept in its
 * own toggled state.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveMemberAdapter extends RecyclerView.Adapter<RemoveMemberAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<GroupMemberBean> mContacterList;
    /**
     * Keys are the positions 0..n-1 of the list as it was at construction; no entries are added or
     * removed later.
     */
    private HashMap<Integer, Boolean> mHashMap;


    public RemoveMemberAdapter(Context context, List<GroupMemberBean> memberList) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mContacterList = memberList;
        mHashMap = new HashMap<>();
        for (int i = 0; i < mContacterList.size(); i++) {
            mHashMap.put(i, false);
        }
    }

    public List<GroupMemberBean> getAdapterList() {
        return mContacterList;
    }

    /**
     * Live map; the caller pairs each true key with the same index in getAdapterList to find the
     * chosen members.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return mHashMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_approver, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GroupMemberBean groupMemberBean = mContacterList.get(position);
        if (groupMemberBean == null || "".equals(groupMemberBean)) return;
        {
            holder.relative_app.setVisibility(View.VISIBLE);
            holder.chk_approver.setVisibility(View.VISIBLE);
            holder.tv_approver.setText(groupMemberBean.getUserName());
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupMemberBean.getImg()), holder.iv_avatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

            // setChecked runs during binding, but selection is tracked through an OnClickListener,
            // which setChecked does not fire, so binding changes no stored value.
            holder.chk_approver.setChecked(mHashMap.get(position));
            // The position is stored on the view, so a click reads the index this box was last
            // bound to.
            holder.chk_approver.setTag(R.id.check_box, position);
            holder.chk_approver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) v.getTag(R.id.check_box);
                    // Example: position 3 stored as false becomes true, and a second click returns
                    // it to false.
                    if (mHashMap.get(id)) {
                        mHashMap.put(id, false);
                    } else {
                        mHashMap.put(id, true);
                    }
                    // A full rebind redraws every box from the map, which replaces the box's own
                    // toggle from the click.
                    notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mContacterList == null ? 0 : mContacterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_app;
        CircleImageView iv_avatar;
        TextView tv_approver;
        CheckBox chk_approver;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_app = (RelativeLayout) itemView.findViewById(R.id.relative_app);
            iv_avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            tv_approver = (TextView) itemView.findViewById(R.id.tv_approver);
            chk_approver = (CheckBox) itemView.findViewById(R.id.chk_approver);
        }
    }


}
