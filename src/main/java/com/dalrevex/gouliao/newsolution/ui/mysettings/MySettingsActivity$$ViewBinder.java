/*
 * Binds and releases the four item TextViews of MySettingsActivity. bind passes the target, finder
 * and source to a new InnerUnbinder, whose constructor looks up each view by id in source and
 * writes it, cast to TextView, straight into the activity's fields. findRequiredViewAsType raises
 * an error instead of returning null when a view is missing, and the quoted field name labels that
 * error.
 */
package com.dalrevex.gouliao.newsolution.ui.mysettings;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class MySettingsActivity$$ViewBinder<T extends MySettingsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MySettingsActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvUpdatePassword = finder.findRequiredViewAsType(source, R.id.item_update_password, "field 'mTvUpdatePassword'", TextView.class);
            target.mTvUpdateMobile = finder.findRequiredViewAsType(source, R.id.item_update_mobile, "field 'mTvUpdateMobile'", TextView.class);
            target.mTvNotDisturbModel = finder.findRequiredViewAsType(source, R.id.item_not_disturb_model, "field 'mTvNotDisturbModel'", TextView.class);
            target.mTvLogOut = finder.findRequiredViewAsType(source, R.id.item_logout, "field 'mTvLogOut'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Because target is set to null at the end of unbind, a second call to unbind throws
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvUpdatePassword = null;
            target.mTvUpdateMobile = null;
            target.mTvNotDisturbModel = null;
            target.mTvLogOut = null;
            this.target = null;
        }
    }
}
