/*
 * Shows group members as rows with an avatar, a name and a checkbox, and tracks the selection by
 * adapter position in a map the constructor fills with false for every index. A checkbox click
 * flips the entry for the position stored in the view's tag and then redraws the whole list, so
 * each bind sets the checkbox from the map. Callers pair getCheckMap with getAdapterList to turn
 * true positions back into members.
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

public class ContactMemberAdapter extends RecyclerView.Adapter<ContactMemberAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<GroupMemberBean> mContacterList;
    /**
     * Keys are the positions 0..n-1 from the list size at construction; the map is not rebuilt if
     * the list changes afterwards.
     */
    private HashMap<Integer, Boolean> mHashMap;

    public ContactMemberAdapter(Context context, List<GroupMemberBean> mContactBeanList) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mContacterList = mContactBeanList;
        mHashMap = new HashMap<>();
        int index = 0;
        // index and i advance together, so three members give {0:false, 1:false, 2:false}.
        for (int i = 0; i < mContacterList.size(); i++) {
            mHashMap.put(index++, false);// 初始化Map集合

        }
    }

    public List<GroupMemberBean> getAdapterList() {
        return mContacterList;
    }

    /**
     * Returns the live map; positions whose value is true are the chosen members.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return mHashMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_approver, parent, false);
        ContactMemberAdapter.ViewHolder mv = new ContactMemberAdapter.ViewHolder(convertView);
        return mv;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GroupMemberBean mContacterListBean = mContacterList.get(position);
        if (mContacterListBean != null && !"".equals(mContacterListBean)) {
            holder.relative_app.setVisibility(View.VISIBLE);
            holder.chk_approver.setVisibility(View.VISIBLE);
            holder.tv_approver.setText(mContacterListBean.getUserName());
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mContacterListBean.getImg()),
                    holder.iv_avatar,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading), null);

            // Unboxes the stored Boolean, so an entry must exist for every bound position.
            holder.chk_approver.setChecked(mHashMap.get(position));
            // Saves the position on the checkbox so the click handler toggles the row this view is
            // showing at this bind.
            holder.chk_approver.setTag(R.id.check_box, position);
            holder.chk_approver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read back as an Integer and unboxed to the map key.
                    int id = (int) v.getTag(R.id.check_box);
                    if (mHashMap.get(id)) {
                        mHashMap.put(id, false);
                    } else {
                        mHashMap.put(id, true);
                    }
                    // The click has already toggled the box visually; the full redraw rebinds
                    // every row from the map so that views and map agree.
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
            relative_app = itemView.findViewById(R.id.relative_app);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_approver = itemView.findViewById(R.id.tv_approver);
            chk_approver = itemView.findViewById(R.id.chk_approver);

        }


    }
}
