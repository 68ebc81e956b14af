/*
 * RecyclerView adapter that shows each GroupMemberBean as a row with a rounded avatar and a name,
 * and reports taps by position. onBindViewHolder stores the row's position as the view's tag. The
 * adapter itself is the click listener for every row: it reads the tag back and forwards it to the
 * registered OnItemClickListener. The member list is kept by reference, so callers must call
 * notifyDataSetChanged after they change it.
 */
package com.dalrevex.gouliao.newsolution.ui.webview;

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

/**
 * SingleMember
 */

public class SingleMemberAdapter extends RecyclerView.Adapter<SingleMemberAdapter.SingleMemberHolder> implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context mContext;
    private List<GroupMemberBean> mMemberList;

    public SingleMemberAdapter(Context mContext, List<GroupMemberBean> mMemberList) {
        this.mContext = mContext;
        this.mMemberList = mMemberList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public SingleMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_rectify_member, parent, false);
        SingleMemberHolder viewHolder = new SingleMemberHolder(convertView);
        // One listener is shared by all rows. Which row was tapped is recovered from the tag, not
        // from the holder.
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SingleMemberHolder holder, int position) {

        // A recycled view gets its tag replaced each time it is bound, so the tag always matches
        // the position it currently shows.
        holder.itemView.setTag(position);

        String img = mMemberList.get(position).getImg();
        String userName = mMemberList.get(position).getUserName();

        //头像
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_rectify_avatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

        holder.tv_rectify_name.setText(userName);

    }

    @Override
    public void onClick(View v) {
        //回调onItemClickListener
        if (onItemClickListener != null) {
            // The cast unboxes the Integer stored in onBindViewHolder. That value is passed on as
            // the position within mMemberList.
            onItemClickListener.onItemClickListener(v, (int) v.getTag());
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //声明方法进行点击事件的内部回调
        void onItemClickListener(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    public class SingleMemberHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the base ViewHolder field of the same name, but both refer to the same inflated
         * row view.
         */
        public View itemView;

        public ImageView iv_rectify_avatar;
        public TextView tv_rectify_name;

        public SingleMemberHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_rectify_avatar = (ImageView) itemView.findViewById(R.id.iv_rectify_avatar);
            tv_rectify_name = (TextView) itemView.findViewById(R.id.tv_rectify_name);
        }
    }
}
