/*
 * ListView adapter for choosing several client entities, each row showing an avatar, a name and a
 * checkbox. The selection is held in a map from position to UNCHECKED or CHECKED, filled with
 * UNCHECKED by the constructor. The adapter itself is the click listener for every row's checkbox:
 * it flips the entry for the tagged position and then asks the list to redraw, and getView
 * restores each checkbox from the map.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreSelectorAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mList;
    /**
     * Position keys only for the list size at construction; values are UNCHECKED or CHECKED.
     */
    private Map<Integer, Integer> mHashMap;
    private static final int UNCHECKED = 0;
    private static final int CHECKED = 1;

    public MoreSelectorAdapter(Context context, ArrayList<LoginUser.ResultObjectEntity.ClientEntity> list) {
        this.context = context;
        this.mList = list;
        mHashMap = new HashMap<>();
        int index = 0;
        // Every position starts as UNCHECKED, e.g. three entries give keys 0, 1 and 2 mapped to 0.
        for (int i = 0; i < mList.size(); i++) {
            mHashMap.put(index++, UNCHECKED);

        }
    }

    public Map<Integer, Integer> getCheckMap() {
        return mHashMap;
    }

    @Override
    public int getCount() {
        // Unlike the constructor, this has no null check; the list must be non-null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;
        // Inflates a row and caches its views in a ViewHold only when there is no recycled view;
        // later calls reuse the holder from the tag.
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
        // The separator is hidden on every row.
        viewHold.v_line_more.setVisibility(View.GONE);
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mList.get(position).getImg()),
                viewHold.iv_imge,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading), null);
        viewHold.mItemTv.setText(mList.get(position).getUserName());
        // 设置checkBox选中状态
        viewHold.mCheckBox.setChecked(mHashMap.get(position) == CHECKED);
        // Saves the position so the shared onClick knows which entry to flip.
        viewHold.mCheckBox.setTag(R.id.check_box, position);
        // One listener instance, the adapter itself, serves all rows.
        viewHold.mCheckBox.setOnClickListener(this);


        return convertView;
    }

    public static class ViewHold {

        private TextView mItemTv;
        private CheckBox mCheckBox;
        private ImageView iv_imge;
        private View v_line_more;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Acts only on the row checkbox id; clicks from other views fall through.
            case R.id.checkBox:
                int id = (int) v.getTag(R.id.check_box);
                if (mHashMap.get(id) == CHECKED) {
                    mHashMap.put(id, UNCHECKED);
                } else {
                    mHashMap.put(id, CHECKED);
                }
                // The redraw makes getView reapply the map to every visible checkbox.
                notifyDataSetChanged();
                break;
        }
    }
}
