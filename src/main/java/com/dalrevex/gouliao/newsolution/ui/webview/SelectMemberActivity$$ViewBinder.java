/*
 * Butter Knife binder for the member-selection screen. bind hands the work to an InnerUnbinder,
 * whose constructor finds four required views in the source and writes them into the activity's
 * fields. unbind later sets those fields back to null.
 */
package com.dalrevex.gouliao.newsolution.ui.webview;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class SelectMemberActivity$$ViewBinder<T extends SelectMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if an id is missing from the layout or is not of the given
      // type, so activity_rectify_member must contain all four views.
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.btn_submit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
      target.rlv_rectify_member = finder.findRequiredViewAsType(source, R.id.rlv_rectify_member, "field 'rlv_rectify_member'", RecyclerView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls target as its last step, so a second call fails here instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.btn_submit = null;
      target.rlv_rectify_member = null;
      target.iv_data_empty = null;

      this.target = null;
    }
  }
}
