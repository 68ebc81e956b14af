/*
 * Connects a RemoveChatActivity to eight views in its layout and later disconnects them. bind
 * hands the work to an InnerUnbinder. Its constructor looks each view up by id in source through
 * the Finder and stores it, typed, in the matching activity field. unbind nulls those same fields
 * and drops its target, so it can run only once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class RemoveChatActivity$$ViewBinder<T extends RemoveChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Views are looked up at once, inside the constructor, so binding fails immediately if the
    // layout lacks one of them.
    return new InnerUnbinder<>(target, finder, source); }

  protected static class InnerUnbinder<T extends RemoveChatActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes a field description, which is used in the error raised when the id is
      // absent or the view has another type.
      target.tv_member_more_title = finder.findRequiredViewAsType(source, R.id.tv_member_more_title, "field 'tv_member_more_title'", TextView.class);
      target.btn_member_more_ok = finder.findRequiredViewAsType(source, R.id.btn_member_more_ok, "field 'btn_member_more_ok'", Button.class);
      target.rlyt_title = finder.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlyt_title'", LinearLayout.class);
      target.tvView = finder.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_in = finder.findRequiredViewAsType(source, R.id.tv_in, "field 'tv_in'", TextView.class);
      target.rlv_member = finder.findRequiredViewAsType(source, R.id.rlv_member, "field 'rlv_member'", ListView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_member_more_title = null;
      target.btn_member_more_ok = null;
      target.rlyt_title = null;
      target.tvView = null;
      target.tv_name = null;
      target.tv_in = null;
      target.rlv_member = null;
      target.iv_data_empty = null;

      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
