/*
 * Connects ApprovalPhotoFragment's seven view fields to views looked up by id in a source and sets
 * them back to null on unbind. bind returns an InnerUnbinder whose constructor does the lookups in
 * field order. findRequiredViewAsType gets each field's description, which ButterKnife puts in the
 * error it raises when a view is missing or has the wrong type. Because the fragment's fields are
 * assigned directly, a renamed field must be renamed here as well.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ApprovalPhotoFragment$$ViewBinder<T extends ApprovalPhotoFragment> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear the same fields that the constructor assigned.
   */
  protected static class InnerUnbinder<T extends ApprovalPhotoFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
      target.mTvReceiptUnit = finder.findRequiredViewAsType(source, R.id.tv_receipt_unit, "field 'mTvReceiptUnit'", TextView.class);
      target.mTvReceiptAddress = finder.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'mTvReceiptAddress'", TextView.class);
      // rlyt_detail is the block the fragment hides when there is neither remark nor images.
      target.mRlytDetail = finder.findRequiredViewAsType(source, R.id.rlyt_detail, "field 'mRlytDetail'", RelativeLayout.class);
      target.mTvUseUnit = finder.findRequiredViewAsType(source, R.id.tv_use_unit, "field 'mTvUseUnit'", TextView.class);
    }

    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so calling it twice fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;
      target.mTvReceiptUnit = null;
      target.mTvReceiptAddress = null;
      target.mRlytDetail = null;
      target.mTvUseUnit = null;

      this.target = null;
    }
  }
}
