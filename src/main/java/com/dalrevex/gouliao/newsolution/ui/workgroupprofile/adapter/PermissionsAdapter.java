/*
 * Lists group members in a ListView with a checkbox each and records checked client IDs in a map
 * the caller reads through getCheckMap. Each getView binds the name and avatar, restores the box
 * from the map, then applies two overrides. Group creators are checked the first time they are
 * seen, and rows where getGmUid equals getGmsId are checked and disabled. Only after that is a
 * listener attached that writes user toggles back into the map, so setChecked calls made during
 * binding never reach it. setPage swaps the list and rebinds, but the map keeps its entries.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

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
import com.dalrevex.gouliao.common.service.entity.GroupMemberList;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list; getCount calls size on it, so it must not be null.
     */
    private List<GroupMemberList.Page> page;
    /**
     * Keys are client IDs. A key exists only once its row has been bound or its box toggled.
     * Unchecking stores false rather than removing the key.
     */
    private Map<Integer,Boolean> isCheckMap = new HashMap<>();// 存放已被选中的CheckBox

    public PermissionsAdapter(Context context, List<GroupMemberList.Page> pageList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        page = pageList;

    }
    /**
     * Returns the live map, not a copy; callers must treat a false value the same as a missing
     * key, since unchecking writes false.
     */
    public Map<Integer,Boolean> getCheckMap(){
        return isCheckMap;
    }
    public void setPage(List<GroupMemberList.Page> pageList) {
        page = pageList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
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
        ViewHolder h = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invitedjoin, parent, false);
            h = new ViewHolder();
            h.mTextView = (TextView) convertView.findViewById(R.id.tvContent);
            h.image = (CircleImageView) convertView.findViewById(R.id.iv_imge);
            h.selected = (CheckBox)convertView.findViewById(R.id.checkBox) ;
            convertView.setTag(h);
        } else {
            h = (PermissionsAdapter.ViewHolder) convertView.getTag();
        }
            h.mTextView.setText(page.get(position).getUserName());
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(page.get(position).getClient().getImg()), h.image);

            // Detach any listener from a previous position before restoring this row's state.
            h.selected.setOnCheckedChangeListener(null);
            h.selected.setEnabled(true);
            // A missing key and a false value both leave the box unchecked; Boolean.TRUE.equals
            // avoids unboxing a null.
            h.selected.setChecked(Boolean.TRUE.equals(isCheckMap.get(page.get(position).getClient().getClientId())));

                // Group creators start checked and are recorded directly. The change listener is
                // detached here, so this setChecked never reaches it.
                if(page.get(position).getClient().getIsGroupCreate()==1
                        && !isCheckMap.containsKey(page.get(position).getClient().getClientId())){
                    h.selected.setChecked(true);
                    isCheckMap.put(page.get(position).getClient().getClientId(),true);

                }
                // Checked and disabled so the user cannot clear it; this runs on every bind where
                // the condition holds, so it overwrites any false stored earlier for that client.
                if(page.get(position).getGmUid()==page.get(position).getGmsId()){
                    h.selected.setEnabled(false);
                    h.selected.setChecked(true);
                    isCheckMap.put(page.get(position).getClient().getClientId(),true);
                }

            // The listener captures this call's position and is replaced on each bind, so a
            // recycled view writes to the client of the row it now shows.
            h.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                    if (isChecked) {
                        isCheckMap.put(page.get(position).getClient().getClientId(), true);

                    } else {
                        isCheckMap.put(page.get(position).getClient().getClientId(), false);
                    }
                }
            });
        return convertView;
    }


    private final class ViewHolder {
        CircleImageView image;

        TextView mTextView;
        CheckBox selected;
    }
}
