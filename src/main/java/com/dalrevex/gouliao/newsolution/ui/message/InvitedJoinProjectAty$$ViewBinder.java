/*
 * Connects each of the six view fields of an InvitedJoinProjectAty to a view found in a source
 * through a Finder, and clears them again. bind passes the work to InnerUnbinder. Its constructor
 * looks up every view by id and expected type. Its unbind sets those fields to null.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class InvitedJoinProjectAty$$ViewBinder<T extends InvitedJoinProjectAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitedJoinProjectAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.tv_member_more_title = finder.findRequiredViewAsType(source, R.id.tv_member_more_title, "field 'tv_member_more_title'", TextView.class);
      target.btn_member_more_ok = finder.findRequiredViewAsType(source, R.id.btn_member_more_ok, "field 'btn_member_more_ok'", TextView.class);
      target.rlyt_title = finder.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlyt_title'", LinearLayout.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
      target.rlv_member = finder.findRequiredViewAsType(source, R.id.rlv_member, "field 'rlv_member'", ListView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind sees target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_member_more_title = null;
      target.btn_member_more_ok = null;
      target.rlyt_title = null;
      target.mName = null;
      target.rlv_member = null;
      target.iv_data_empty = null;

      this.target = null;
    }
  }
}
