/*
 * Lists group chats in a RecyclerView using item_group_chat_list rows, with two looks chosen by
 * each entry's group type. Item clicks pass through the adapter itself. onCreateViewHolder makes
 * the adapter the click listener of every row, onBindViewHolder stores the row's position in the
 * row's tag, and onClick reads that tag back and hands it to the RecyclerViewOnItemClickListener
 * if one is set.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupChatResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class GroupChatListAdapter extends RecyclerView.Adapter<GroupChatListAdapter.GroupChatListHolder> implements View.OnClickListener{
    private final Context mContext;
    private LayoutInflater inflater;
    private final List<GroupChatResultBean.ResultObjectBean.GroupChatBean> groupChatBeanList;
    /**
     * Null until setRecyclerViewOnItemClickListener is called; clicks are dropped while it is
     * null.
     */
    private RecyclerViewOnItemClickListener onItemClickListener;//声明自定义的接口


    public GroupChatListAdapter(Context mContext, List<GroupChatResultBean.ResultObjectBean.GroupChatBean> groupChatBeanList) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.groupChatBeanList = groupChatBeanList;
    }

    @Override
    public GroupChatListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView ;
        GroupChatListHolder viewHolder;
        convertView = inflater.inflate(R.layout.item_group_chat_list, parent, false);
        viewHolder = new GroupChatListHolder(convertView);
        //为ItemView设置监听器
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GroupChatListHolder holder, final int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        // Type 1 shows only the fixed work icon and hides the second image view. Any other value,
        // such as 0, takes the else branch and shows both image views.
        if (groupChatBeanList.get(position).getGroupType()==1){//全员聊天
            holder.iv_group_chat_img.setVisibility(View.VISIBLE);
            holder.iv_select_chat_img.setVisibility(View.GONE);

            holder.iv_group_chat_img.setImageResource(R.drawable.ic_work_default);
            holder.tv_chat_type.setText("全员");
            holder.tv_name.setText(groupChatBeanList.get(position).getChatName());
            holder.tv_num.setText("18人");
            holder.tv_time.setText("22:55");

        }else {
            // Both branches set the visibility of both image views because rows are reused. A row
            // last bound as type 1 has the second view GONE and must be made visible again here.
            holder.iv_group_chat_img.setVisibility(View.VISIBLE);
            holder.iv_select_chat_img.setVisibility(View.VISIBLE);

            // In this branch the first view gets the share_gray_fillet_bg drawable, while the
            // round view loads the avatar from the entry's img.
            holder.iv_group_chat_img.setImageResource(R.drawable.share_gray_fillet_bg);
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupChatBeanList.get(position).getImg()),holder.iv_select_chat_img,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

            holder.tv_chat_type.setText("选人聊");
            holder.tv_name.setText(groupChatBeanList.get(position).getChatName());
            holder.tv_num.setText("6人");
            holder.tv_time.setText("02:15");
        }
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        return groupChatBeanList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            //getTag()获取数据，知道点击的是第几个item
            onItemClickListener.onItemClickListener(v,(int)v.getTag());
        }

    }

    public class GroupChatListHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows ViewHolder's own itemView with the same view, so the adapter's holder.itemView
         * reads this copy.
         */
        public View itemView;

        public ImageView iv_group_chat_img;
        public TextView tv_name;
        public TextView tv_chat_type;
        public TextView tv_time;
        public TextView tv_num;
        public RoundedImageView iv_select_chat_img;


        public GroupChatListHolder(View mItemView) {
            super(mItemView);
            this.itemView = mItemView;

            iv_group_chat_img = (ImageView) itemView.findViewById(R.id.iv_group_chat_img);
            iv_select_chat_img = (RoundedImageView)itemView.findViewById(R.id.iv_select_chat_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_chat_type = (TextView) itemView.findViewById(R.id.tv_chat_type);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }

    }

    public interface RecyclerViewOnItemClickListener {
       /**
        * Gets the clicked row view and its adapter position as read from the tag.
        */
       public void onItemClickListener(View view,int position);
    }
}
