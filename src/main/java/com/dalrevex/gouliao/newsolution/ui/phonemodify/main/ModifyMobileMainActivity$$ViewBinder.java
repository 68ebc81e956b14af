/*
 * Binds ModifyMobileMainActivity's two receive-option views to its click methods and releases them
 * again on unbind. bind creates an InnerUnbinder. Its constructor looks up tv_can_receive and
 * tv_cant_receive in the source and attaches listeners that call canReceiveClick and
 * cantReceiveClick. It keeps both views so unbind can detach those listeners.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ModifyMobileMainActivity$$ViewBinder<T extends ModifyMobileMainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ModifyMobileMainActivity> implements Unbinder {
        protected T target;

        /**
         * Held only so unbind can remove this view's listener and drop the reference.
         */
        private View view2131558860;
        private View view2131558861;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails if the id is not found in the source; the description text
            // names the bound method for that error.
            view = finder.findRequiredView(source, R.id.tv_can_receive, "method 'canReceiveClick'");
            view2131558860 = view;
            // The debouncing listener drops a click that follows too quickly after one it has just
            // handled, so fast double taps do not open the next screen twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.canReceiveClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_cant_receive, "method 'cantReceiveClick'");
            view2131558861 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.cantReceiveClick();
                }
            });
        }

        @Override
        public void unbind() {
            // A second unbind call throws, because the first one nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            view2131558860.setOnClickListener(null);
            view2131558860 = null;
            view2131558861.setOnClickListener(null);
            view2131558861 = null;

            this.target = null;
        }
    }
}
