/*
 * Connects FileInfUserInfoActivity to its layout: five fields get their views, and three views get
 * click handlers that call the activity's methods. bind only creates an InnerUnbinder, whose
 * constructor does every lookup. The unbinder keeps the target and the three clicked views so that
 * unbind can clear the fields and remove the listeners. unbind works once; a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class FileInfUserInfoActivity$$ViewBinder<T extends FileInfUserInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FileInfUserInfoActivity> implements Unbinder {
        protected T target;

        private View selectTimeView;
        private View selectAddressView;
        private View nextStepView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The description string names the field in the error reported when the id is absent
            // from source or the view has another type.
            target.mEditGroupName = finder.findRequiredViewAsType(source, R.id.edit_group_name, "field 'mEditGroupName'", EditText.class);
            target.mEditContactMobile = finder.findRequiredViewAsType(source, R.id.edit_contact_mobile, "field 'mEditContactMobile'", EditText.class);
            target.mEditContactName = finder.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'mEditContactName'", EditText.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
            // The clicked views are kept in fields only so that unbind can reach them again to
            // remove their listeners.
            View view = finder.findRequiredView(source, R.id.llyt_select_time, "method 'selectTimeClick'");
            selectTimeView = view;
            // DebouncingOnClickListener drops a click that comes right after an earlier one, so a
            // fast double tap calls selectTimeClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.selectTimeClick();

                }
            });
            view = finder.findRequiredView(source, R.id.llyt_select_address, "method 'selectAddressClick'");
            selectAddressView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.selectAddressClick();

                }
            });
            view = finder.findRequiredView(source, R.id.tv_next_step, "method 'nextStepClick'");
            nextStepView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.nextStepClick();

                }
            });
        }

        @Override
        public void unbind() {
            // A null target marks bindings already cleared, because the last step of unbind sets
            // it to null.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // The activity fields are set to null so the activity no longer holds views from the
            // layout that was bound.
            target.mEditGroupName = null;
            target.mEditContactMobile = null;
            target.mEditContactName = null;
            target.mTvTime = null;
            target.mTvAddress = null;

            // Each listener is an inner class holding the target activity, so it is detached
            // before the view reference is dropped.
            selectTimeView.setOnClickListener(null);
            selectTimeView = null;
            selectAddressView.setOnClickListener(null);
            selectAddressView = null;
            nextStepView.setOnClickListener(null);
            nextStepView = null;

            this.target = null;
        }
    }
}
