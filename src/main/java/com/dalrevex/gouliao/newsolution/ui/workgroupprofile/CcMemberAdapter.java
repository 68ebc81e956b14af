/*
 * Renders one row per member, showing avatar, name and checkbox, and keeps each row's checked
 * state in a map keyed by list position. The constructor marks every position as unchecked.
 * getView copies the map's value into the possibly recycled checkbox and tags the box with its
 * position. A checkbox click flips that position's entry and redraws. Callers read the result
 * through getCheckMap, which returns the live map itself.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多成员选择adapter
 */

public class CcMemberAdapter extends BaseAdapter implements View.OnClickListener {
    private static final int CHECKED = 1;
    private static final int UNCHECKED = 0;
    private Context context;
    private List<GroupMemberBean> mMemberList;
    /**
     * Keys are positions 0 to size minus 1, so the map only matches the list while the list keeps
     * its size and order from construction.
     */
    private Map<Integer, Integer> mHashMap;

    public CcMemberAdapter(Context context, List<GroupMemberBean> mMemberList) {
        super();
        this.context = context;
        this.mMemberList = mMemberList;
        mHashMap = new HashMap<>();
        // Seeding every position keeps getView and onClick from unboxing a missing entry for any
        // position in the original list.
        for (int i = 0; i < mMemberList.size(); i++) {
            mHashMap.put(i, UNCHECKED);
        }
    }

    public Map<Integer, Integer> getCheckMap() {
        return mHashMap;
    }

    @Override
    public int getCount() {
        return mMemberList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, the same keys the check map uses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        // Rows are recycled; the holder stored in the tag saves repeating the view lookups on
        // reuse.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_more, null);
            viewHold.iv_imge = convertView.findViewById(R.id.iv_imge);
            viewHold.mItemTv = convertView.findViewById(R.id.tvContent);
            viewHold.mCheckBox = convertView.findViewById(R.id.checkBox);
            viewHold.v_line_more = convertView.findViewById(R.id.v_line_more);

            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.v_line_more.setVisibility(View.GONE);

        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl
                        (mMemberList.get(position).getImg()), viewHold.iv_imge,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

        viewHold.mItemTv.setText(mMemberList.get(position).getUserName());
        // The state is set on every bind, because a recycled checkbox still shows the previous
        // row's state.
        viewHold.mCheckBox.setChecked(mHashMap.get(position) == CHECKED);
        // Re-tagging on every bind makes a recycled box report its current position, not the one
        // it was first bound to.
        viewHold.mCheckBox.setTag(R.id.check_box, position);
        viewHold.mCheckBox.setOnClickListener(this);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox:
                int id = (int) v.getTag(R.id.check_box);
                // A checked position becomes unchecked and any other value becomes checked, so
                // position 3 at CHECKED turns to UNCHECKED.
                if (mHashMap.get(id) == CHECKED) {
                    mHashMap.put(id, UNCHECKED);
                } else {
                    mHashMap.put(id, CHECKED);
                }
                // The redraw makes each visible checkbox match the map again.
                notifyDataSetChanged();
        }
    }

    public static class ViewHold {
        private ImageView iv_imge;
        private TextView mItemTv;
        private CheckBox mCheckBox;
        private View v_line_more;
    }
}
