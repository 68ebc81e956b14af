/*
 * Binds ApprovalAddActivity's annotated view fields and click handlers to views found in a source,
 * and later undoes that binding. bind creates an InnerUnbinder. Its constructor assigns the five
 * view fields and attaches debounced click listeners to three views; those listeners call the
 * activity's submit, approver-select and carbon-copy-select methods. It keeps those three
 * clickable views so unbind can detach their listeners. unbind clears the fields and listeners,
 * then nulls its target, so a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;

public class ApprovalAddActivity$$ViewBinder<T extends ApprovalAddActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ApprovalAddActivity> implements Unbinder {

        protected T target;

        /**
         * Kept only so unbind can remove the click listeners set in the constructor.
         */
        private View btnSubmitView;
        private View ivApproverSelectView;
        private View ivCarbonCopySelectView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup here is required: a view id missing from the layout makes binding fail.
            // The quoted text names the field or method in that error.
            target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
            target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", ImageView.class);
            target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
            target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
            target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);

            View view;
            view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
            btnSubmitView = view;
            // The debouncing listener ignores rapid repeat clicks, so a quick double tap on submit
            // does not call submitClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.submitClick();
                }
            });
            view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
            ivApproverSelectView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.approverSelectClick();
                }
            });
            view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
            ivCarbonCopySelectView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.carbonCopySelectClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; a repeated call is treated as an error
            // rather than ignored.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mTvApprover = null;
            target.mIvApproverAvatar = null;
            target.mGvCarbonCopy = null;
            target.mViewLine = null;
            target.mRlytApprover = null;

            btnSubmitView.setOnClickListener(null);
            btnSubmitView = null;
            ivApproverSelectView.setOnClickListener(null);
            ivApproverSelectView = null;
            ivCarbonCopySelectView.setOnClickListener(null);
            ivCarbonCopySelectView = null;

            // Clearing target last is what marks this unbinder as used for the check at the top of
            // unbind.
            this.target = null;
        }
        
    }
}
