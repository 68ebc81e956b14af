/*
 * Binds the eight view fields of ApprovalSendGoodsFragment, which are the receiver, address,
 * price, use, remark, material list, dotted line and image grid, and later clears them. bind
 * returns an InnerUnbinder whose constructor fetches each view by id through the Finder and
 * assigns it to the matching field. The fields do not depend on one another, so the lookup order
 * here does not need to match the declaration order in the fragment. unbind sets the same eight
 * fields to null and drops the target, so a repeated unbind throws.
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

public class ApprovalSendGoodsFragment$$ViewBinder<T extends ApprovalSendGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalSendGoodsFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; that null marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name appears in the Finder's failure message when the id is missing or
      // resolves to a different view type.
      target.mTvReceiptUnit = finder.findRequiredViewAsType(source, R.id.tv_receipt_unit, "field 'mTvReceiptUnit'", TextView.class);
      target.mTvReceiptAddress = finder.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'mTvReceiptAddress'", TextView.class);
      target.mExpMaterialList = finder.findRequiredViewAsType(source, R.id.exp_material_list, "field 'mExpMaterialList'", ExpandableListView.class);
      target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
      // Every field assigned in the constructor must also be nulled in unbind, which keeps both
      // lists at eight entries.
      target.mTvUseUnit = finder.findRequiredViewAsType(source, R.id.tv_use_unit, "field 'mTvUseUnit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvReceiptUnit = null;
      target.mTvReceiptAddress = null;
      target.mExpMaterialList = null;
      target.mTvTotalPrice = null;
      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;
      target.mTvUseUnit = null;

      // Forgetting the target keeps a retained Unbinder from holding the fragment.
      this.target = null;
    }
  }
}
