/*
 * Binds the fragment's four RelativeLayout fields to their views by id, failing if any view is
 * missing or of another type, and returns an unbinder that clears them. Unbinding twice throws
 * IllegalStateException, because the first call nulls the target reference.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class UserSearchFragment$$ViewBinder<T extends UserSearchFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UserSearchFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted description names the field in the error raised when the view cannot be
            // found or cast.
            target.mSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'mSearch'", RelativeLayout.class);
            target.mAddressbook = finder.findRequiredViewAsType(source, R.id.rv_addressbook, "field 'mAddressbook'", RelativeLayout.class);
            target.mQQ = finder.findRequiredViewAsType(source, R.id.rv_qq, "field 'mQQ'", RelativeLayout.class);
            target.mWeixin = finder.findRequiredViewAsType(source, R.id.rv_weixin, "field 'mWeixin'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clears the fields so the fragment no longer holds these views.
            target.mSearch = null;
            target.mAddressbook = null;
            target.mQQ = null;
            target.mWeixin = null;

            this.target = null;
        }
    }
}
