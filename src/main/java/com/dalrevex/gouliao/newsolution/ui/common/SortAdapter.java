package com.dalrevex.gouliao.newsolution.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.SortModel;

import java.util.List;

/**
 * Letter-indexed list of SortModel rows (the city picker): a row that starts a letter group shows
 * the letter above its name, and getPositionForSection gives the first row of a letter for the
 * side bar. The list must be sorted by sort letter.
 */
public class SortAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SortModel> mList;

    public SortAdapter(Context context, List<SortModel> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Shows another (already sorted) list.
     */
    public void updateListView(List<SortModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first row whose sort letter is section, or -1 when no row has it.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = mList.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        String letters = mList.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? -1 : Character.toUpperCase(letters.charAt(0));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city, parent, false);
            holder = new ViewHolder();
            holder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mList.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(model.getSortLetters());
        } else {
            holder.tvCatalog.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        return convertView;
    }

    private static final class ViewHolder {
        TextView tvCatalog;
        TextView tvName;
    }
}
