/*
 * The constructor builds one TextView per ActionItem and tags each view with its index, so the
 * shared onClick can find the matching item. mActionItems and mItemViews are filled in the same
 * loop and line up by position. refreshTitles copies the titles onto the views, once at
 * construction and again on each showPopupWindow. showPopupWindow toggles the popup and measures
 * the content to place it. onClick closes the popup before it calls the listener.
 */
package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Like/comment popup of a progress row: the actions "赞" (index 0) and "评论" (index 1) in a row,
 * shown to the left of the button that opens it. A tap on an action closes the popup and
 * reports the action and its index. Titles changed on getmActionItems() show the next time the
 * popup opens.
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {
    public static final String TITLE_PRAISE = "赞";
    public static final String TITLE_COMMENT = "评论";

    /**
     * Handed out by getmActionItems so that callers can edit titles. refreshTitles reads it by the
     * index of mItemViews, so removing an item makes that lookup throw. An added item gets no
     * view.
     */
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final List<TextView> mItemViews = new ArrayList<>();
    private final LinearLayout mContent;
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        int padding = dp(context, 10);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setBackgroundColor(Color.parseColor("#4C5154"));
        mActionItems.add(new ActionItem(TITLE_PRAISE));
        mActionItems.add(new ActionItem(TITLE_COMMENT));
        for (int i = 0; i < mActionItems.size(); i++) {
            TextView item = new TextView(context);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // onClick reads this index back as an Integer and passes it to the listener as the
            // position.
            item.setTag(i);
            item.setOnClickListener(this);
            mItemViews.add(item);
            mContent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshTitles();
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the transparent background below, let a
        // tap outside the popup or Back close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private void refreshTitles() {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setText(mActionItems.get(i).mTitle);
        }
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Opens the popup beside anchor, vertically centred on it; a second call while it is open
     * closes it.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        refreshTitles();
        // The content has no size before the first show, so it is measured unconstrained here; x
        // and y need its width and height.
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at screen (900, 500), 60 high, content 300 by 120: x = 600 and y = 500 +
        // (60 - 120) / 2 = 470. The popup's right edge meets the anchor's left edge, centred on it
        // vertically.
        int x = location[0] - mContent.getMeasuredWidth();
        int y = location[1] + (anchor.getHeight() - mContent.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onClick(View v) {
        // The popup is closed first, so a listener that changes titles and calls showPopupWindow
        // opens it again instead of toggling it shut.
        dismiss();
        int position = (Integer) v.getTag();
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mActionItems.get(position), position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
