/*
 * Binds the five view fields of ApprovalPurchaseFragment from a layout source and clears them
 * again. bind creates an InnerUnbinder. Its constructor looks up each view by id through the
 * Finder and assigns it to the target. The returned Unbinder's unbind nulls the same five fields
 * and drops its reference to the target, so it can succeed only once per bind.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail.fragment;

import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ApprovalPurchaseFragment$$ViewBinder<T extends ApprovalPurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPurchaseFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the Finder's failure message when the view is missing
      // or has another type.
      target.mTvUse = finder.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
      target.mExpMaterialList = finder.findRequiredViewAsType(source, R.id.exp_material_list, "field 'mExpMaterialList'", ExpandableListView.class);
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same object throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvUse = null;
      target.mExpMaterialList = null;
      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;

      // Dropping the reference lets the fragment be collected even if this Unbinder is still held.
      this.target = null;
    }
  }
}
