/*
 * Connects an ApprovalPaymentActivity's annotated fields and click methods to views in its layout.
 * bind hands the work to InnerUnbinder, whose constructor looks up each required view through the
 * Finder, stores it in the target's field, and attaches debounced click listeners that call the
 * target's handler methods. The five clickable views are kept in the unbinder so unbind can detach
 * their listeners. unbind then nulls every bound field and may run only once per binding.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ApprovalPaymentLayout;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;

public class ApprovalPaymentActivity$$ViewBinder<T extends ApprovalPaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding is eager: every view lookup and listener attachment runs inside the InnerUnbinder
    // constructor before this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPaymentActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * Clicked views are held here because three of them (approver select, carbon copy select,
     * submit) have no field on the target, and unbind still has to remove their listeners.
     */
    private View paymentTypeView;

    private View paymentDateView;

    private View approverSelectView;

    private View carbonCopySelectView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an exception naming the quoted field when the id is not in
      // the layout, so a layout missing any of these ids stops the activity at bind time.
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mEditPaymentReason = finder.findRequiredViewAsType(source, R.id.edit_payment_reason, "field 'mEditPaymentReason'", EditText.class);
      target.mIcEditPaymentMoney = finder.findRequiredViewAsType(source, R.id.icedit_payment_money, "field 'mIcEditPaymentMoney'", InputCommonEditText.class);
      // One view serves both as the field mLayoutPaymentType and as the click source for
      // paymentType, so it is looked up once and then cast separately.
      view = finder.findRequiredView(source, R.id.layout_payment_type, "field 'mLayoutPaymentType' and method 'paymentType'");
      target.mLayoutPaymentType = (ApprovalPaymentLayout) finder.castView(view, R.id.layout_payment_type, "field 'mLayoutPaymentType'");
      paymentTypeView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.paymentType();
        }
      });
      view = finder.findRequiredView(source, R.id.layout_payment_date, "field 'mLayoutPaymentDate' and method 'paymentDate'");
      target.mLayoutPaymentDate = (ApprovalPaymentLayout) finder.castView(view, R.id.layout_payment_date, "field 'mLayoutPaymentDate'");
      paymentDateView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.paymentDate();
        }
      });
      target.mIcEditPaymentObjects = finder.findRequiredViewAsType(source, R.id.icedit_payment_objects, "field 'mIcEditPaymentObjects'", InputCommonEditText.class);
      // Click-only binding: this view is not stored on the target, only in approverSelectView.
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      approverSelectView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.approverSelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
      carbonCopySelectView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carbonCopySelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      submitView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time fails here, before any of the views below are used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mEditPaymentReason = null;
      target.mIcEditPaymentMoney = null;
      target.mLayoutPaymentType = null;
      target.mLayoutPaymentDate = null;
      target.mIcEditPaymentObjects = null;

      // Clearing the listeners releases the anonymous listener objects, each of which holds a
      // reference to the target activity.
      paymentTypeView.setOnClickListener(null);
      paymentTypeView = null;
      paymentDateView.setOnClickListener(null);
      paymentDateView = null;
      approverSelectView.setOnClickListener(null);
      approverSelectView = null;
      carbonCopySelectView.setOnClickListener(null);
      carbonCopySelectView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      // Set last, so the null check at the top rejects any later call.
      this.target = null;
    }
  }
}
