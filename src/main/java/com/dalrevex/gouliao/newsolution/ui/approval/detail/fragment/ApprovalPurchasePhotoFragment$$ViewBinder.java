/*
 * Binds the five view fields of ApprovalPurchasePhotoFragment, including the mRlytDetail
 * container, and clears them again. bind returns an InnerUnbinder whose constructor resolves each
 * view by id through the Finder and stores it on the target. unbind nulls all five fields and
 * forgets the target, so a second unbind throws.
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

public class ApprovalPurchasePhotoFragment$$ViewBinder<T extends ApprovalPurchasePhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPurchasePhotoFragment> implements Unbinder {
    /**
     * Non-null only between binding and the first unbind call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text identifies the field in the Finder's failure message if the id is absent
      // or the view type differs.
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
      target.mTvUse = finder.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
      // mRlytDetail is the container that the fragment hides entirely when there is neither a
      // remark nor any images.
      target.mRlytDetail = finder.findRequiredViewAsType(source, R.id.rlyt_detail, "field 'mRlytDetail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against clearing twice; the target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;
      target.mTvUse = null;
      target.mRlytDetail = null;

      // Releasing the target keeps this Unbinder from holding the fragment alive.
      this.target = null;
    }
  }
}
