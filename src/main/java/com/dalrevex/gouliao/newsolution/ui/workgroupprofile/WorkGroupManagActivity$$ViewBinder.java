/*
 * Attaches each view field of WorkGroupManagActivity to the view with the matching resource id,
 * and clears those fields again on unbind. bind does no lookups itself; it creates an
 * InnerUnbinder, whose constructor finds every view through the given Finder in the source and
 * keeps the target. unbind later nulls the same fields on that target. Each InnerUnbinder can be
 * unbound once; a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class WorkGroupManagActivity$$ViewBinder<T extends WorkGroupManagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned Unbinder, because it is the only way to release these view
    // references later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkGroupManagActivity> implements Unbinder {
    /**
     * Set in the constructor and kept until unbind; null here means the bindings have already been
     * cleared.
     */
    protected T target;

    /**
     * The lookups run in field order, and every one of them is required. If the layout lacks an
     * id, or the view has another type, the Finder throws, and the quoted field name in the
     * message tells which field failed.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.relative_manage = finder.findRequiredViewAsType(source, R.id.relative_manage, "field 'relative_manage'", RelativeLayout.class);
      target.im_manage = finder.findRequiredViewAsType(source, R.id.im_manage, "field 'im_manage'", ImageView.class);
      target.im_apply_for = finder.findRequiredViewAsType(source, R.id.im_apply_for, "field 'im_apply_for'", ImageView.class);
      target.im_work_apply = finder.findRequiredViewAsType(source, R.id.im_work_apply, "field 'im_work_apply'", ImageView.class);
      target.recycle_job_progress = finder.findRequiredViewAsType(source, R.id.recycle_job_progress, "field 'recycle_job_progress'", RecyclerView.class);
      target.im_arrow_one = finder.findRequiredViewAsType(source, R.id.im_arrow_one, "field 'im_arrow_one'", ImageView.class);
      target.relative_quality = finder.findRequiredViewAsType(source, R.id.relative_quality, "field 'relative_quality'", RelativeLayout.class);
      target.im_quality = finder.findRequiredViewAsType(source, R.id.im_quality, "field 'im_quality'", ImageView.class);
      target.im_quality_apply = finder.findRequiredViewAsType(source, R.id.im_quality_apply, "field 'im_quality_apply'", ImageView.class);
      target.im_has_apply = finder.findRequiredViewAsType(source, R.id.im_has_apply, "field 'im_has_apply'", ImageView.class);
      target.recycle_quality = finder.findRequiredViewAsType(source, R.id.recycle_quality, "field 'recycle_quality'", RecyclerView.class);
      target.im_arrow_two = finder.findRequiredViewAsType(source, R.id.im_arrow_two, "field 'im_arrow_two'", ImageView.class);
      target.relative_notice = finder.findRequiredViewAsType(source, R.id.relative_notice, "field 'relative_notice'", RelativeLayout.class);
      target.im_notice = finder.findRequiredViewAsType(source, R.id.im_notice, "field 'im_notice'", ImageView.class);
      target.im_notice_apply = finder.findRequiredViewAsType(source, R.id.im_notice_apply, "field 'im_notice_apply'", ImageView.class);
      target.im_has_notice = finder.findRequiredViewAsType(source, R.id.im_has_notice, "field 'im_has_notice'", ImageView.class);
      target.recycle_notice = finder.findRequiredViewAsType(source, R.id.recycle_notice, "field 'recycle_notice'", RecyclerView.class);
      target.im_arrow_three = finder.findRequiredViewAsType(source, R.id.im_arrow_three, "field 'im_arrow_three'", ImageView.class);
      target.iv_project = finder.findRequiredViewAsType(source, R.id.iv_project, "field 'iv_project'", ImageView.class);
      target.iv_quality = finder.findRequiredViewAsType(source, R.id.iv_quality, "field 'iv_quality'", ImageView.class);
      target.iv_notice = finder.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails loudly instead of quietly doing nothing, so a lifecycle mistake
      // shows up at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.relative_manage = null;
      target.im_manage = null;
      target.im_apply_for = null;
      target.im_work_apply = null;
      target.recycle_job_progress = null;
      target.im_arrow_one = null;
      target.relative_quality = null;
      target.im_quality = null;
      target.im_quality_apply = null;
      target.im_has_apply = null;
      target.recycle_quality = null;
      target.im_arrow_two = null;
      target.relative_notice = null;
      target.im_notice = null;
      target.im_notice_apply = null;
      target.im_has_notice = null;
      target.recycle_notice = null;
      target.im_arrow_three = null;
      target.iv_project = null;
      target.iv_quality = null;
      target.iv_notice = null;

      // Dropping the reference last lets the activity be collected, and makes any later unbind hit
      // the check above.
      this.target = null;
    }
  }
}
