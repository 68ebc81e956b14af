/*
 * Lists group members with an avatar, a name and a checkbox so that some can be picked, and keeps
 * each one's picked state in a map keyed by list position. The constructor marks every position
 * false. A click flips the state of the position saved in the checkbox tag and then redraws all
 * rows, and binding sets each checkbox from that map. Callers read the choice by pairing
 * getCheckMap with getAdapterList.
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

public class LimitsMemberAdapter extends RecyclerView.Adapter<LimitsMemberAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<GroupMemberBean> mMemberList;
    /**
     * Position-to-selected map; its keys come from the list size at construction time only.
     */
    private HashMap<Integer, Boolean> mHashMap;

    public LimitsMemberAdapter(Context context, List<GroupMemberBean> contactList) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mMemberList = contactList;
        mHashMap = new HashMap<Integer, Boolean>();
        int index = 0;
        // Seeds one false entry per member, e.g. two members give keys 0 and 1.
        for (int i = 0; i < mMemberList.size(); i++) {
            mHashMap.put(index++, false); // 初始化Map集合

        }
    }

    public List<GroupMemberBean> getAdapterList() {
        return mMemberList;
    }

    /**
     * Hands out the live map; true means the member at that position is picked.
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
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GroupMemberBean mGroupMember = mMemberList.get(position);
        if (mGroupMember != null && !"".equals(mGroupMember)){
            holder.relative_app.setVisibility(View.VISIBLE);
            holder.chk_approver.setVisibility(View.VISIBLE);
            holder.tv_approver.setText(mGroupMember.getUserName());
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mGroupMember.getImg()),
                    holder.iv_avatar,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading), null);

            // Needs a map entry for this position, since the Boolean is unboxed.
            holder.chk_approver.setChecked(mHashMap.get(position));
            // The tag ties this checkbox to the position it shows now, so a recycled view toggles
            // the right entry.
            holder.chk_approver.setTag(R.id.check_box, position);
            holder.chk_approver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row position back from the tag to use as the map key.
                    int id = (int) v.getTag(R.id.check_box);
                    if (mHashMap.get(id)) {
                        mHashMap.put(id, false);
                    } else {
                        mHashMap.put(id, true);
                    }
                    // Rebinds every visible row so each checkbox shows the state the map now
                    // holds.
                    notifyDataSetChanged();
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        return mMemberList == null ? 0 : mMemberList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_app;
        CircleImageView iv_avatar;
        TextView tv_approver;
        CheckBox chk_approver;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_app = itemView.findViewById(R.id.relative_app);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_approver = itemView.findViewById(R.id.tv_approver);
            chk_approver = itemView.findViewById(R.id.chk_approver);

        }


    }
}
