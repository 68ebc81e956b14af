/*
 * Shows contact search results, one row per Page entry with a rounded avatar and the user name,
 * and turns row taps into position callbacks. onBindViewHolder stores the row's position in its
 * view tag, and the adapter itself is the click listener for every row, reading that tag back in
 * onClick and passing it to the registered OnItemClickListener. Taps are ignored while no listener
 * is set.
 */
package com.dalrevex.gouliao.newsolution.ui.searchcommon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.UserListBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.SearchContactHolder>
        implements View.OnClickListener {

    private final Context mContext;
    /**
     * The list is kept as given and read directly by getItemCount and onBindViewHolder, so any
     * change to it must be followed by a notify call.
     */
    private final List<UserListBean.Page> mDataContactList;
    private final LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public SearchContactAdapter(Context context, List<UserListBean.Page> dataContactList) {
        this.mContext = context;
        this.mDataContactList = dataContactList;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public SearchContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_rectify_member, parent, false);
        SearchContactHolder viewHolder = new SearchContactHolder(convertView);
        // All rows share this one listener, which tells rows apart only by the tag set during
        // binding.
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchContactHolder holder, int position) {
        // The tag holds the boxed position from binding and is read back in onClick to identify
        // the tapped row.
        holder.itemView.setTag(position);

        String img = mDataContactList.get(position).getImg();
        String userName = mDataContactList.get(position).getUserName();
        // The avatar URL is resized before loading, and the round-image options use the default
        // avatar and loading drawables.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_rectify_avatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        holder.tv_rectify_name.setText(userName);
    }


    @Override
    public int getItemCount() {
        return mDataContactList.size();
    }

    public class SearchContactHolder extends RecyclerView.ViewHolder {

        /**
         * This field holds the same view passed to super and hides the inherited itemView field
         * inside this class.
         */
        public View itemView;
        public ImageView iv_rectify_avatar;
        public TextView tv_rectify_name;

        public SearchContactHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_rectify_avatar = (ImageView) itemView.findViewById(R.id.iv_rectify_avatar);
            tv_rectify_name = (TextView) itemView.findViewById(R.id.tv_rectify_name);
        }

    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The cast unboxes the Integer tag, so it relies on onBindViewHolder having tagged the
            // row.
            onItemClickListener.onItemClickListener(v, (int) v.getTag());
        }
    }

    /**
     * 点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Each call replaces the earlier listener, and passing null turns row taps off again.
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
