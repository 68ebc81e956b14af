/*
 * Grid adapter for the group preview, with one avatar cell per entry of mCheckContactList followed
 * by an add cell and a remove cell. Both extra cells open SelectContactsGroupActivity for result
 * with request code 11145. They pass the full checkContactList, so the selection screen receives
 * every current member, not just the five shown. The lists are the activity's own objects, so
 * content changes there show up here after notifyDataSetChanged.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.selectchat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;

import java.util.ArrayList;

public class MemberGridViewAdapter extends BaseAdapter {
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckContactList;
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList;
    private LayoutInflater mInflater;
    private Context mContext;

    public MemberGridViewAdapter(Activity context, ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList,
                                 ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckContactList) {
        mContext = context;
        this.checkContactList = checkContactList;
        this.mCheckContactList = mCheckContactList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Five shown members give seven cells: positions 0 to 4 are avatars, 5 is add and 6 is
        // remove. An empty or null list gives no cells at all, not even add and remove.
        if (mCheckContactList != null && mCheckContactList.size() > 0) {
            return mCheckContactList.size() + 2;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        int i = position;
        // Positions past the member cells fall back to the last member; with five members,
        // position 6 returns index 4.
        if (i >= mCheckContactList.size()) {
            i = mCheckContactList.size() - 1;
        }
        return mCheckContactList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and reused, and the holder kept in the tag avoids a findViewById
        // on each reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_all_member_img, null);
            viewHolder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A fresh Bundle is made per call, captured by the click listener and filled only when the
        // cell is tapped.
        final Bundle bundle = new Bundle();
        if (position == mCheckContactList.size()) {
            viewHolder.civAvatar.setImageResource(R.drawable.ic_add_item);
            viewHolder.civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putInt("selectType", 3);
                    bundle.putSerializable("selectList", checkContactList);
                    // The result goes back to the hosting activity's onActivityResult, and
                    // mContext must be an Activity for this cast to succeed.
                    IntentUtils.showActivityForResult((Activity) mContext, SelectContactsGroupActivity.class, 11145, bundle);

                }
            });
        } else if (position == mCheckContactList.size() + 1) {
            viewHolder.civAvatar.setImageResource(R.drawable.ic_remove_item);
            viewHolder.civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putInt("selectType", 3);
                    bundle.putSerializable("selectList", checkContactList);
                    IntentUtils.showActivityForResult((Activity) mContext, SelectContactsGroupActivity.class, 11145, bundle);
                }
            });
        } else {
            // The listener is cleared because a recycled view may have been an add or remove cell
            // and would otherwise keep its click action.
            viewHolder.civAvatar.setOnClickListener(null);
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mCheckContactList.get(position).getImg()), viewHolder.civAvatar,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        }
        return convertView;
    }

    private class ViewHolder {
        CircleImageView civAvatar;
    }
}
