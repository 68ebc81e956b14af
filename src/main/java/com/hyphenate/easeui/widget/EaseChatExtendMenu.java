/*
 * Lays registered items out in a four-column grid. registerMenuItem appends a MenuItem and
 * refreshes the adapter, and the adapter draws each item from ease_chat_menu_item. A tap looks the
 * item up by its grid position and calls that item's own listener with its id and the tapped cell.
 * The one items list drives both drawing and click lookup, so positions and items stay in step.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of extra functions under the input row (拍照, 图片, 名片, ...), in registering order.
 */
public class EaseChatExtendMenu extends GridView {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * One registered entry; listener may be null, and then taps on that item do nothing.
     */
    private static class MenuItem {
        String name;
        int icon;
        boolean redDot;
        int id;
        EaseChatExtendMenuItemClickListener listener;
    }

    private final List<MenuItem> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the list directly because the adapter shows every item
                // in registering order, with nothing in between.
                MenuItem item = items.get(position);
                if (item.listener != null) {
                    item.listener.onClick(item.id, view);
                }
            }
        });
    }

    /**
     * @param redVisible 1 shows a red dot on the item
     */
    public void registerMenuItem(String name, int drawableRes, int redVisible, int itemId, EaseChatExtendMenuItemClickListener listener) {
        MenuItem item = new MenuItem();
        item.name = name;
        item.icon = drawableRes;
        // Any value other than 1, such as 0 or 2, hides the dot.
        item.redDot = redVisible == 1;
        item.id = itemId;
        item.listener = listener;
        items.add(item);
        // Without this the grid keeps drawing the old item count until something else refreshes
        // it.
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Hands back the caller's itemId, so the id argument of AdapterView callbacks is that
            // id rather than the position.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is fully rewritten below, including the dot visibility, so it never
            // keeps another item's icon, name or dot.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, parent, false);
            }
            MenuItem item = items.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_menu_icon)).setImageResource(item.icon);
            ((TextView) convertView.findViewById(R.id.tv_menu_name)).setText(item.name);
            convertView.findViewById(R.id.iv_menu_red).setVisibility(item.redDot ? VISIBLE : GONE);
            return convertView;
        }
    }
}
