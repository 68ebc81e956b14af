/*
 * Binds the six view fields of InvateManagerAty by looking up each layout id through the Finder,
 * and clears them again on unbind. bind only creates an InnerUnbinder, whose constructor does all
 * the lookups. The returned Unbinder keeps the target until unbind nulls every field and its own
 * reference, so unbind can run only once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

/**
 * @描述：设置权限
 */
public class InvateManagerAty$$ViewBinder<T extends InvateManagerAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InvateManagerAty$$ViewBinder.InnerUnbinder<>(target,finder,source);
    }

    /**
     * Simple ViewBinding with findViewById
     *
     */
    protected static class InnerUnbinder<T extends InvateManagerAty> implements Unbinder {
        /**
         * The bound activity; it is set to null by unbind, and unbind uses that null as its
         * "already cleared" marker.
         */
        protected T target;

        protected InnerUnbinder(T target , Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so if the layout lacks one of these ids, binding fails here
            // instead of leaving a null field.
            target.llyt_show_recycleView = finder.findRequiredViewAsType(source, R.id.llyt_show_recycleView, "field 'llyt_show_recycleView'", LinearLayout.class);
            target.tv_no_member = finder.findRequiredViewAsType(source, R.id.tv_no_member, "field 'tv_no_member'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // This field is filled from the tvView id, which matches its @BindView annotation.
            target.tv_approver_tip = finder.findRequiredViewAsType(source, R.id.tvView, "field 'tv_approver_tip'", TextView.class);
            target.recycleViewLimits = finder.findRequiredViewAsType(source, R.id.recycleView_limits, "field 'recycleViewLimits'", RecyclerView.class);
            target.mSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mSave'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.llyt_show_recycleView = null;
            target.tv_no_member = null;
            target.tvTitle = null;
            target.tv_approver_tip = null;
            target.recycleViewLimits = null;
            target.mSave = null;

            this.target = null;
        }
    }
}
