/*
 * Connects ApprovalCommonFragment's four view fields to views looked up by id in a source, and
 * sets them back to null on unbind. bind returns an InnerUnbinder, and its constructor does all
 * the lookups. findRequiredViewAsType also gets the field's description, which ButterKnife uses in
 * the error it raises when a view is missing or has the wrong type.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ApprovalCommonFragment$$ViewBinder<T extends ApprovalCommonFragment> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can null the same fields that the constructor assigned.
   */
  protected static class InnerUnbinder<T extends ApprovalCommonFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvApprovalTheme = finder.findRequiredViewAsType(source, R.id.tv_approval_theme, "field 'mTvApprovalTheme'", TextView.class);
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
    }

    public void unbind() {
      T target = this.target;
      // target is cleared at the end, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvApprovalTheme = null;
      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;

      this.target = null;
    }
  }
}
