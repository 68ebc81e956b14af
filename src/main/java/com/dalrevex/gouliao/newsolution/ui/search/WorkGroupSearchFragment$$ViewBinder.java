/*
 * Wires clicks on the search_layout view to the fragment's searchLayoutClick through a debouncing
 * listener. It keeps that view so unbind can detach the listener. Unbinding twice throws
 * IllegalStateException.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class WorkGroupSearchFragment$$ViewBinder<T extends WorkGroupSearchFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WorkGroupSearchFragment> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener; the fragment has no field for this
         * view.
         */
        private View searchLayout;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
            searchLayout = view;
            // DebouncingOnClickListener drops repeat taps that arrive before the previous one is
            // handled, so a quick double tap starts one search screen.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.searchLayoutClick();
                }
            });
        }

        @Override public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            searchLayout.setOnClickListener(null);
            searchLayout = null;

            this.target = null;
        }
    }
}
