/*
 * Binds GroupBizMsgActivity's views to its fields, wires two of its click handlers, and later
 * undoes both. bind returns an InnerUnbinder whose constructor looks up each view by id in source
 * through the Finder, casts it and stores it on the target. The setting and filter buttons also
 * get debounced click listeners that call goGroupDetailPage and showFilterMenu. The unbinder keeps
 * the target and those two clickable views so that unbind can null every bound field and detach
 * both listeners.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.widget.MDLoadingView;

public class GroupBizMsgActivity$$ViewBinder<T extends GroupBizMsgActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookup work happens in the InnerUnbinder constructor, so the target's fields are
        // filled before this returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GroupBizMsgActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the setting button's listener.
         */
        private View view2131560056;

        /**
         * Kept only so unbind can remove the filter button's listener.
         */
        private View view2131560057;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup fails at bind time if the layout lacks the id or the view has
            // another type, so the field is never left null.
            target.mRecycView = finder.findRequiredViewAsType(source, R.id.rv_groupbiz_msg, "field 'mRecycView'", RecyclerView.class);
            // The raw view is fetched once and reused for both the field cast and the click
            // listener.
            view = finder.findRequiredView(source, R.id.groupbiz_setting_btn, "field 'mSettingBtn' and method 'goGroupDetailPage'");
            target.mSettingBtn = finder.castView(view, R.id.groupbiz_setting_btn, "field 'mSettingBtn'");
            view2131560056 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goGroupDetailPage();
                }
            });
            view = finder.findRequiredView(source, R.id.groupbiz_filter_btn, "field 'mFilterBtn' and method 'showFilterMenu'");
            target.mFilterBtn = finder.castView(view, R.id.groupbiz_filter_btn, "field 'mFilterBtn'");
            view2131560057 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showFilterMenu();
                }
            });
            target.mGroupNameTV = finder.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTV'", TextView.class);
            target.mFilterTipArea = finder.findRequiredViewAsType(source, R.id.filter_tip_area, "field 'mFilterTipArea'", RelativeLayout.class);
            target.mCurFilterTV = finder.findRequiredViewAsType(source, R.id.current_filter_tv, "field 'mCurFilterTV'", TextView.class);
            target.mCloseBtn = finder.findRequiredViewAsType(source, R.id.del_btn, "field 'mCloseBtn'", ImageView.class);
            target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
            target.mdLoadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'mdLoadingView'", MDLoadingView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRecycView = null;
            target.mSettingBtn = null;
            target.mFilterBtn = null;
            target.mGroupNameTV = null;
            target.mFilterTipArea = null;
            target.mCurFilterTV = null;
            target.mCloseBtn = null;
            target.mSwipeRefreshLayout = null;
            target.mdLoadingView = null;

            // Listeners are detached so the held views no longer call back into the activity.
            view2131560056.setOnClickListener(null);
            view2131560056 = null;
            view2131560057.setOnClickListener(null);
            view2131560057 = null;

            this.target = null;
        }
    }
}
