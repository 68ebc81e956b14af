/*
 * RecyclerView adapter that shows each group member's round avatar and name and reports taps to an
 * optional listener. Each row's view is tagged with its position when bound. The adapter itself is
 * the click handler for every row and reads that tag back to pass the position on.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class RectifyMemberAdapter extends RecyclerView.Adapter<RectifyMemberAdapter.RectifyMemberHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference; getItemCount reads its size each time, so changes show up after a notify
     * call.
     */
    private List<GroupMemberBean> memberList;
    private OnItemClickListener onItemClickListener;

    public RectifyMemberAdapter(Context context, List<GroupMemberBean> memberList) {
        mContext = context;
        this.memberList = memberList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RectifyMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_rectify_member, parent, false);
        RectifyMemberHolder viewHolder = new RectifyMemberHolder(convertView);
        // One handler serves all rows; the position comes from the view tag, not from the holder.
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RectifyMemberHolder holder, int position) {
        // Recycled views change position, so the tag is reset on every bind for onClick to read.
        holder.itemView.setTag(position);
        String img = memberList.get(position).getImg();
        String userName = memberList.get(position).getUserName();
        // Loads the avatar URL built from img, with the default-avatar and loading drawables
        // passed as the round-image options.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img),
                holder.iv_rectify_avatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                null);
        holder.tv_rectify_name.setText(userName);
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public class RectifyMemberHolder extends RecyclerView.ViewHolder {
        /**
         * Refers to the same view that the base ViewHolder stores.
         */
        public View itemView;
        public ImageView iv_rectify_avatar;
        public TextView tv_rectify_name;

        public RectifyMemberHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_rectify_avatar = itemView.findViewById(R.id.iv_rectify_avatar);
            tv_rectify_name = itemView.findViewById(R.id.tv_rectify_name);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener has supplied a listener.
        if (onItemClickListener != null) {
            // Unboxes the Integer position that onBindViewHolder stored on this view.
            onItemClickListener.onItemClickListener(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
