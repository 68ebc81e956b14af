package com.dalrevex.gouliao.newsolution.widget;

import android.graphics.drawable.Drawable;

/**
 * One action of a SnsPopupWindow: its title (changed by callers, e.g. "赞" to "已赞") and an
 * optional icon.
 */
public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(CharSequence title) {
        this(null, title);
    }

    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }
}
