/*
 * Lists groups with a name, an avatar and a check box, and records which groups are checked. Each
 * getView binds the row at that position and keeps the check state in a map keyed by group id
 * rather than by row, so recycled rows and a new list from setPage keep each group's state.
 * Callers read the result through getCheckMap.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.GroupBaseBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请参与项目适配器
 */

public class InvitedJoinAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<GroupBaseBean.GroupList> page;
    /**
     * Keyed by group id, so the choices survive row recycling and a call to setPage. A missing key
     * counts as unchecked.
     */
    private Map<String, Boolean> isCheckMap = new HashMap<>();


    public InvitedJoinAdapter(Context context, List<GroupBaseBean.GroupList> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        page = list;
    }

    /**
     * Returns the live map rather than a copy, so later taps show up in a map obtained earlier.
     */
    public Map<String, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * Replaces the list and redraws. Checks carry over for groups whose ids appear again.
     */
    public void setPage(List<GroupBaseBean.GroupList> list) {
        this.page = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, since the count is taken straight from it.
        return page.size();
    }

    @Override
    public Object getItem(int position) {
        return page.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invitedjoin,
                    parent, false);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView
                    .findViewById(R.id.tvContent);
            holder.image = (CircleImageView) convertView.findViewById(R.id.iv_imge);
            holder.selected = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bound on every call, so a recycled row shows its own group and records its own id.
        holder.mTextView.setText(page.get(position).getGroupName());
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(page.get(position).getGroupImg()),
                holder.image);

        // The listener is removed first because setChecked would otherwise fire the listener left
        // from the row's previous position and write this state under the other group's id.
        holder.selected.setOnCheckedChangeListener(null);
        Boolean checked = isCheckMap.get(page.get(position).getGroupId());
        // A group with no entry, or with an entry set to false, is shown unchecked.
        holder.selected.setChecked(checked != null && checked);
        holder.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking stores false rather than removing the key, so the map can hold
                    // entries for unchecked groups too.
                    isCheckMap.put(page.get(position).getGroupId(), true);
                } else {
                    isCheckMap.put(page.get(position).getGroupId(), false);
                }
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        TextView mTextView;
        CircleImageView image;
        CheckBox selected;
    }

}
