/*
 * Binds AdminSetActivity's ten view fields to views looked up by resource id through ButterKnife's
 * Finder, and clears them again later. bind creates an InnerUnbinder, and its constructor does
 * every lookup at once, so all the target's fields are set before bind returns. unbind nulls the
 * same ten fields and then drops the target, so it works only once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class AdminSetActivity$$ViewBinder<T extends AdminSetActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps the returned Unbinder and calls unbind on it to release the views held by
    // the target.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdminSetActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name only feeds the error raised when the id is missing from the layout
      // or the view has another type.
      target.linearAdmin = finder.findRequiredViewAsType(source, R.id.linear_admin, "field 'linearAdmin'", LinearLayout.class);
      target.imApply = finder.findRequiredViewAsType(source, R.id.im_apply, "field 'imApply'", ImageView.class);
      target.imApplyFor = finder.findRequiredViewAsType(source, R.id.im_apply_for, "field 'imApplyFor'", ImageView.class);
      target.imAdminPic = finder.findRequiredViewAsType(source, R.id.im_admin_pic, "field 'imAdminPic'", ImageView.class);
      target.tvTotalAdmin = finder.findRequiredViewAsType(source, R.id.tv_total_admin, "field 'tvTotalAdmin'", TextView.class);
      target.imTransfe = finder.findRequiredViewAsType(source, R.id.im_transfe, "field 'imTransfe'", ImageView.class);
      target.imAddAdmin = finder.findRequiredViewAsType(source, R.id.im_add_admin, "field 'imAddAdmin'", ImageView.class);
      target.im_admin_apply = finder.findRequiredViewAsType(source, R.id.im_admin_apply, "field 'im_admin_apply'", ImageView.class);
      target.im_admin_for = finder.findRequiredViewAsType(source, R.id.im_admin_for, "field 'im_admin_for'", ImageView.class);
      target.recycleAdmin = finder.findRequiredViewAsType(source, R.id.recycle_admin, "field 'recycleAdmin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.linearAdmin = null;
      target.imApply = null;
      target.imApplyFor = null;
      target.imAdminPic = null;
      target.tvTotalAdmin = null;
      target.imTransfe = null;
      target.imAddAdmin = null;
      target.im_admin_apply = null;
      target.im_admin_for = null;
      target.recycleAdmin = null;

      // Dropping the target last is what makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
