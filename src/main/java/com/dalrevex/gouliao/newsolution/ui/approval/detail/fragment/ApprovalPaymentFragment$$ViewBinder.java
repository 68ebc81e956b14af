/*
 * Connects ApprovalPaymentFragment's payment reason text view and its four SeparatorReadOnlyLayout
 * rows to views looked up by id in a source, and sets them back to null on unbind. bind returns an
 * InnerUnbinder that does every lookup in its constructor. Each findRequiredViewAsType call gets
 * the field's description, which ButterKnife uses in the error it raises for a missing or mistyped
 * view. The field names here must match the fragment's fields, which it assigns directly.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilin.shinelibrary.widget.SeparatorReadOnlyLayout;
import com.dalrevex.gouliao.R;

public class ApprovalPaymentFragment$$ViewBinder<T extends ApprovalPaymentFragment> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear exactly the fields that were bound.
   */
  protected static class InnerUnbinder<T extends ApprovalPaymentFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The types must match the layout's views, or the lookup throws when binding.
      target.mTvPaymentReason = finder.findRequiredViewAsType(source, R.id.tv_payment_reason, "field 'mTvPaymentReason'", TextView.class);
      target.mLayoutPaymentMoney = finder.findRequiredViewAsType(source, R.id.layout_payment_money, "field 'mLayoutPaymentMoney'", SeparatorReadOnlyLayout.class);
      target.mLayoutPaymentType = finder.findRequiredViewAsType(source, R.id.layout_payment_type, "field 'mLayoutPaymentType'", SeparatorReadOnlyLayout.class);
      target.mLayoutPaymentDate = finder.findRequiredViewAsType(source, R.id.layout_payment_date, "field 'mLayoutPaymentDate'", SeparatorReadOnlyLayout.class);
      target.mLayoutPaymentObjects = finder.findRequiredViewAsType(source, R.id.layout_payment_objects, "field 'mLayoutPaymentObjects'", SeparatorReadOnlyLayout.class);
    }

    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPaymentReason = null;
      target.mLayoutPaymentMoney = null;
      target.mLayoutPaymentType = null;
      target.mLayoutPaymentDate = null;
      target.mLayoutPaymentObjects = null;

      this.target = null;
    }
  }
}
