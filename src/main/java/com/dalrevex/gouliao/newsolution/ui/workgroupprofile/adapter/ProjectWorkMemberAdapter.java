/*
 * Shows the list passed in as adminList with avatar, name and position in item_member rows. The
 * row whose parsed client ID equals the constructor's clientId gets the highlight color. Tapping
 * that row opens the profile completion screen; tapping any other row opens the contact detail
 * screen with the caller's ID and that member's ID. Rows are bound straight from the held list
 * reference; the adapter neither copies nor changes it.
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

public class ProjectWorkMemberAdapter extends RecyclerView.Adapter<ProjectWorkMemberAdapter.ViewHolder>{
    private List<GroupMemberBean> adminMemList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Compared numerically against each row's string client ID.
     */
    private int clientId;

    public ProjectWorkMemberAdapter(Context context, List<GroupMemberBean> adminList,int mClientId) {
        this.mContext= context;
        this.adminMemList = adminList;
        this.clientId = mClientId;
        this.inflater = LayoutInflater.from(mContext);

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_member, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupMemberBean adminListBean = adminMemList.get(position);
        // This early return skips all binding, including the click listener, so a recycled holder
        // keeps its previous row's content and listener.
        if (adminListBean == null || "".equals(adminListBean)) return;
        final String friendID = adminListBean.getClientId();
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(adminListBean.getImg()), holder.civ_avatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        holder.tv_name.setText(adminListBean.getUserName());
        // friendID is parsed and unboxed for the int comparison; e.g. clientId 7 and friendID "7"
        // give the highlight. The else branch resets any color a recycled holder may carry.
        if(clientId== Integer.valueOf(friendID)){
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
        }else{
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
        }
        holder.tv_position.setText(adminListBean.getPosition());
        // A new listener on each bind captures this row's friendID, replacing the one left from
        // the holder's previous row.
        holder.relative_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if(clientId== Integer.valueOf(friendID)){
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mContext,CompleteInfoActivity.class,bundle);
                }else{
                    // The caller's ID goes in as a string under clientID and the member's ID under
                    // friendID.
                    bundle.putString("clientID",String.valueOf(clientId));
                    bundle.putString("friendID", friendID);
                    IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundle);
                }

            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list means an empty view rather than a crash.
        return adminMemList==null? 0:adminMemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_member;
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
