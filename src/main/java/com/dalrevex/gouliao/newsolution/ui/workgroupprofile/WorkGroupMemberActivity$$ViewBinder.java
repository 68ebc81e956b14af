/*
 * Attaches fourteen views from the member screen's layout to the matching fields of a
 * WorkGroupMemberActivity, and detaches them again. bind hands the work to InnerUnbinder, whose
 * constructor looks up each view by resource ID in the given source and stores it on the target.
 * unbind sets those same fields to null and then drops the target, so a second unbind call fails
 * rather than silently doing nothing.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

/**
 * Type bound to WorkGroupMemberActivity so the constructor can write that activity's
 * package-visible view fields directly.
 */
public class WorkGroupMemberActivity$$ViewBinder<T extends WorkGroupMemberActivity>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside the constructor, so the target's fields are filled by the time
    // bind returns; the returned object is the only way to clear them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkGroupMemberActivity>
      implements Unbinder {

    /**
     * Non-null while bindings are live; unbind sets it to null, which is the state its guard
     * checks.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the ID is missing from source, and the quoted field name is
      // the text used in that error; the class argument sets the returned view type.
      target.llyt_total_admin = finder.findRequiredViewAsType(source, R.id.llyt_total_admin, "field 'llyt_total_admin'", LinearLayout.class);
      target.relative_total_admin = finder.findRequiredViewAsType(source, R.id.relative_total_admin, "field 'relative_total_admin'", RelativeLayout.class);
      target.im_admins = finder.findRequiredViewAsType(source, R.id.im_admins, "field 'im_admins'", ImageView.class);
      target.tv_total_admin = finder.findRequiredViewAsType(source, R.id.tv_total_admin, "field 'tv_total_admin'", TextView.class);
      target.tv_position = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
      target.linear_admin = finder.findRequiredViewAsType(source, R.id.linear_admin, "field 'linear_admin'", LinearLayout.class);
      target.recycle_work_member = finder.findRequiredViewAsType(source, R.id.recycle_work_member, "field 'recycle_work_member'", RecyclerView.class);
      // view_line is declared as a plain View, so it is looked up without a type argument.
      target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
      target.linear_member = finder.findRequiredViewAsType(source, R.id.linear_member, "field 'linear_member'", LinearLayout.class);
      target.recycle_member = finder.findRequiredViewAsType(source, R.id.recycle_member, "field 'recycle_member'", RecyclerView.class);
      target.tvAddMember = finder.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
      target.tvDeleteMember = finder.findRequiredViewAsType(source, R.id.tv_delete_member, "field 'tvDeleteMember'", TextView.class);
      target.tvPositionMember = finder.findRequiredViewAsType(source, R.id.tv_position_member, "field 'tvPositionMember'", TextView.class);
      target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    }

    @Override
    public void unbind() {
      // Rejects a second unbind, since target was nulled by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_total_admin = null;
      target.relative_total_admin = null;
      target.im_admins = null;
      target.tv_total_admin = null;
      target.tv_position = null;
      target.linear_admin = null;
      target.recycle_work_member = null;
      target.view_line = null;
      target.linear_member = null;
      target.recycle_member = null;
      target.tvAddMember = null;
      target.tvDeleteMember = null;
      target.tvPositionMember = null;
      target.scroll_view = null;

      // Clearing the reference last is what makes the guard above fire on any later call.
      this.target = null;
    }
  }
}
