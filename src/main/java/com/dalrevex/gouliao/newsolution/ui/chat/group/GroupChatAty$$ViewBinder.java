/*
 * Binds six views of a GroupChatAty to its fields through ButterKnife's Finder, and later clears
 * them. bind creates an InnerUnbinder, whose constructor looks up each view by id and type and
 * assigns it to the target. unbind nulls those same fields and the stored target, so it may be
 * called only once per binding.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.group;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class GroupChatAty$$ViewBinder<T extends GroupChatAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupChatAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType requires a view with this id and of this type; the description
      // string names the field in the error it raises when the view is missing or of the wrong
      // type.
      target.mApprovalArea = finder.findRequiredViewAsType(source, R.id.approval_by_me_area, "field 'mApprovalArea'", RelativeLayout.class);
      target.mApprovalTV = finder.findRequiredViewAsType(source, R.id.approval_by_me_tv, "field 'mApprovalTV'", TextView.class);
      target.mStartArea = finder.findRequiredViewAsType(source, R.id.start_by_me_area, "field 'mStartArea'", RelativeLayout.class);
      target.mStartTV = finder.findRequiredViewAsType(source, R.id.start_by_me_tv, "field 'mStartTV'", TextView.class);
      target.ivGroup = finder.findRequiredViewAsType(source, R.id.ivGroup, "field 'ivGroup'", ImageButton.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at the end, so a second call takes this branch and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mApprovalArea = null;
      target.mApprovalTV = null;
      target.mStartArea = null;
      target.mStartTV = null;
      target.ivGroup = null;
      target.tv_title = null;

      this.target = null;
    }
  }
}
