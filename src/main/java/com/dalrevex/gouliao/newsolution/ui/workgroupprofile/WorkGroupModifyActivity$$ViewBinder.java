/*
 * Binds the work-group modify screen's views and its address-icon click handler onto the activity,
 * and undoes that binding. The constructor looks up five views by id, stores them in the
 * activity's fields and sends iv_address clicks to addressSelected. unbind nulls those fields,
 * detaches the listener and clears target, so a second unbind throws.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.InputCommonEditText;

public class WorkGroupModifyActivity$$ViewBinder<T extends WorkGroupModifyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WorkGroupModifyActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can remove the click listener set on the address icon.
         */
        private View addressView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws, naming the quoted field, if the id is missing from the
            // layout or the view is not of the requested type.
            target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", ImageView.class);
            target.mICEditWorkGroupName = finder.findRequiredViewAsType(source, R.id.icedit_work_group_name, "field 'mICEditWorkGroupName'", InputCommonEditText.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
            target.mEditAddressDetail = finder.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'mEditAddressDetail'", EditText.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_address, "method 'addressSelected'");
            addressView = view;
            // The debouncing listener drops taps that arrive before the pending click has been
            // dispatched, so a quick double tap starts the city picker only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addressSelected();
                }
            });

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so calling unbind twice fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mCIvAvatar = null;
            target.mICEditWorkGroupName = null;
            target.mBtnSubmit = null;
            target.mTvAddress = null;
            target.mEditAddressDetail = null;

            addressView.setOnClickListener(null);
            addressView = null;


            this.target = null;
        }
    }
}
