/*
 * Generated ButterKnife binder that connects the work-group profile screen's views to the
 * activity's fields. ButterKnife calls bind with the activity and the layout source, and the
 * returned InnerUnbinder looks up each view by resource id and stores it straight into a
 * package-private field of the activity. Calling unbind later nulls every one of those fields and
 * drops the unbinder's reference to the activity, so a second unbind throws. Each assignment in
 * the constructor has a matching null assignment in unbind, and the two lists must stay in step
 * when a field is added or removed.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

/**
 * The type bound T lets the binder write to WorkGroupProfileActivity fields on any subclass
 * without casting; it works only because those fields are package-private and in the same package.
 */
public class WorkGroupProfileActivity$$ViewBinder<T extends WorkGroupProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly inside the InnerUnbinder constructor, so by the time bind
    // returns, every bound field is set or an exception has been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; protected and static so it keeps no hidden
   * reference to the outer binder instance.
   */
  protected static class InnerUnbinder<T extends WorkGroupProfileActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which doubles as the "already unbound" marker checked at
     * its start.
     */
    protected T target;

    /**
     * Fails on the first missing view, so fields after that one stay unassigned if a layout lacks
     * an id.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType finds the view by id in source and casts it to the given class; if
      // the id is absent or the view has another type, ButterKnife throws, naming the field
      // through the quoted description string.
      target.mBtnQuitWorkGroup = finder.findRequiredViewAsType(source, R.id.btn_quit_work_group, "field 'mBtnQuitWorkGroup'", Button.class);
      // The four divider fields are plain View, so the untyped findRequiredView is enough and no
      // cast check is made.
      target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
      target.view_line_one = finder.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
      target.view_line_two = finder.findRequiredView(source, R.id.view_line_two, "field 'view_line_two'");
      target.view_line_three = finder.findRequiredView(source, R.id.view_line_three, "field 'view_line_three'");
      target.linear_work = finder.findRequiredViewAsType(source, R.id.linear_work, "field 'linear_work'", LinearLayout.class);
      target.relativeCreatWork = finder.findRequiredViewAsType(source, R.id.relative_creat_work, "field 'relativeCreatWork'", RelativeLayout.class);
      target.setAdministrator = finder.findRequiredViewAsType(source, R.id.relative_set_administrator, "field 'setAdministrator'", RelativeLayout.class);
      target.relativeShare = finder.findRequiredViewAsType(source, R.id.relative_share, "field 'relativeShare'", RelativeLayout.class);
      target.relativeLimits = finder.findRequiredViewAsType(source, R.id.relative_limits, "field 'relativeLimits'", RelativeLayout.class);
      target.relativeAdministrator = finder.findRequiredViewAsType(source, R.id.relative_administrator, "field 'relativeAdministrator'", RelativeLayout.class);
      target.tv_administrator = finder.findRequiredViewAsType(source, R.id.tv_administrator, "field 'tv_administrator'", TextView.class);
      target.tv_hint_admin = finder.findRequiredViewAsType(source, R.id.tv_hint_admin, "field 'tv_hint_admin'", TextView.class);
      target.relativeJobTitle = finder.findRequiredViewAsType(source, R.id.relative_job_title, "field 'relativeJobTitle'", RelativeLayout.class);
      target.tv_job_title = finder.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tv_job_title'", TextView.class);
      target.tv_job_des = finder.findRequiredViewAsType(source, R.id.tv_job_des, "field 'tv_job_des'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
      target.tvProjectTeam = finder.findRequiredViewAsType(source, R.id.tv_project_team, "field 'tvProjectTeam'", TextView.class);
      target.tvApproval = finder.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
      target.relative_p_approve = finder.findRequiredViewAsType(source, R.id.relative_p_approve, "field 'relative_p_approve'", RelativeLayout.class);
      target.llytWorkGroupVerification = finder.findRequiredViewAsType(source, R.id.llyt_work_group_verification, "field 'llytWorkGroupVerification'", LinearLayout.class);
      target.mItemWorkGroupVerification = finder.findRequiredViewAsType(source, R.id.item_work_group_verification, "field 'mItemWorkGroupVerification'", CommonItem.class);
      target.mItemWorkGroupTop = finder.findRequiredViewAsType(source, R.id.item_work_group_top, "field 'mItemWorkGroupTop'", CommonItem.class);
      target.mItemMessagesDoDotDisturb = finder.findRequiredViewAsType(source, R.id.item_messages_do_dot_disturb, "field 'mItemMessagesDoDotDisturb'", CommonItem.class);
      target.mCivAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", ImageView.class);
      target.memberGridView = finder.findRequiredViewAsType(source, R.id.gv_work_group_member, "field 'memberGridView'", MyGridView.class);
      target.mTvWorkGroupIntroduction = finder.findRequiredViewAsType(source, R.id.tv_work_group_introduction, "field 'mTvWorkGroupIntroduction'", TextView.class);
      target.mTvContactTitle = finder.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'mTvContactTitle'", TextView.class);
      target.im_v = finder.findRequiredViewAsType(source, R.id.im_v, "field 'im_v'", ImageView.class);
      target.im_bt = finder.findRequiredViewAsType(source, R.id.im_bt, "field 'im_bt'", ImageButton.class);
      target.mTvContactSummary = finder.findRequiredViewAsType(source, R.id.tv_contact_summary, "field 'mTvContactSummary'", TextView.class);
      target.tvOurSlogan = finder.findRequiredViewAsType(source, R.id.tv_our_slogan, "field 'tvOurSlogan'", TextView.class);
      target.mBtnDisbandWorkGroup = finder.findRequiredViewAsType(source, R.id.btn_disband_work_group, "field 'mBtnDisbandWorkGroup'", Button.class);
      target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
      target.tv_limits = finder.findRequiredViewAsType(source, R.id.tv_limits, "field 'tv_limits'", TextView.class);
      target.tv_member_limits = finder.findRequiredViewAsType(source, R.id.tv_member_limits, "field 'tv_member_limits'", TextView.class);
    }

    /**
     * Releases the view references so the activity's fields no longer point into the view
     * hierarchy after teardown.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Makes unbind one-shot: a second call finds target already null and throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnQuitWorkGroup = null;
      target.view_line = null;
      target.view_line_one = null;
      target.view_line_two = null;
      target.view_line_three = null;
      target.linear_work = null;
      target.relativeCreatWork = null;
      target.setAdministrator = null;
      target.relativeShare = null;
      target.relativeLimits = null;
      target.relativeAdministrator = null;
      target.tv_administrator = null;
      target.tv_hint_admin = null;
      target.relativeJobTitle = null;
      target.tv_job_title = null;
      target.tv_job_des = null;
      target.tvPosition = null;
      target.tvProjectTeam = null;
      target.tvApproval = null;
      target.relative_p_approve = null;
      target.llytWorkGroupVerification = null;
      target.mItemWorkGroupVerification = null;
      target.mItemWorkGroupTop = null;
      target.mItemMessagesDoDotDisturb = null;
      target.mCivAvatar = null;
      target.memberGridView = null;
      target.mTvWorkGroupIntroduction = null;
      target.mTvContactTitle = null;
      target.im_v = null;
      target.im_bt = null;
      target.mTvContactSummary = null;
      target.tvOurSlogan = null;
      target.mBtnDisbandWorkGroup = null;
      target.mIvArrow = null;
      target.tv_limits = null;
      target.tv_member_limits = null;

      // Clearing the unbinder's own reference comes last so the guard above sees the cleared state
      // on any later call.
      this.target = null;
    }
  }
}
