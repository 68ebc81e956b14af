/*
 * Lists group members with avatar, name and position, using the item_member row layout. The row
 * whose client ID matches the clientId passed to the constructor is tinted in a distinct color.
 * Tapping that row opens the profile completion screen; tapping any other row opens the contact
 * detail screen with both IDs in the bundle. The list is held by reference, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;

import java.util.List;

public class ProjectMemberAdapter extends RecyclerView.Adapter<ProjectMemberAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<GroupMemberBean> memberList;
    /**
     * Numeric ID compared with each member's string client ID after parsing; it decides which row
     * is highlighted and where a tap leads.
     */
    private int clientId;

    public ProjectMemberAdapter(Context context, List<GroupMemberBean> groupMemberList,int mClientId) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.memberList = groupMemberList;
        this.clientId = mClientId;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_member, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupMemberBean mMemberListBean = memberList.get(position);
        // A null entry returns before anything is bound, so the recycled row keeps whatever it
        // last showed.
        if (mMemberListBean == null || "".equals(mMemberListBean)) return;
        final String friendID = mMemberListBean.getClientId();
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mMemberListBean.getImg()), holder.civ_avatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        holder.tv_name.setText(mMemberListBean.getUserName());
            // Integer.valueOf parses friendID and unboxes it for the int comparison; e.g. clientId
            // 42 and friendID "42" take the first branch. Both branches set a color because
            // holders are recycled; without the else, a highlight would carry over to other rows.
            if(clientId== Integer.valueOf(friendID)){
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
            }else{
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
            }
        holder.tv_position.setText(mMemberListBean.getPosition());
        holder.relative_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The same comparison is repeated at click time. The matching row gets only a
                // title key, and other rows get clientID and friendID.
                if(clientId== Integer.valueOf(friendID)){
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mContext,CompleteInfoActivity.class,bundle);
                }else{
                    bundle.putString("clientID",String.valueOf(clientId));
                    bundle.putString("friendID", friendID);
                    IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundle);
                }

            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return memberList==null? 0:memberList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout  relative_member;
        ImageView civ_avatar;
        TextView tv_name;
        TextView tv_position;
        public ViewHolder(View itemView) {
            super(itemView);
            relative_member =(RelativeLayout) itemView.findViewById(R.id.relative_member);
            civ_avatar = (ImageView) itemView.findViewById(R.id.civ_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_position= (TextView) itemView.findViewById(R.id.tv_position);
        }
    }
}
