/*
 * Wires the detail screen's thirteen view fields to their layout views and clears them again. bind
 * creates an InnerUnbinder, whose constructor looks up each required view by id in the source and
 * assigns it to the matching field on the target. unbind later nulls the same fields and drops the
 * target reference. It may run once per bind; a second call throws.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.widget.SpinnerLayout;

public class WorksProgrammeDetailAty$$ViewBinder<T extends com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail.WorksProgrammeDetailAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the constructor, so the returned Unbinder already holds a fully
    // populated target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail.WorksProgrammeDetailAty> implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another class makes
      // findRequiredViewAsType fail, and its error names the quoted field.
      target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
      target.programmeUpdateTime = finder.findRequiredViewAsType(source, R.id.llayt_programme_update_time, "field 'programmeUpdateTime'", LinearLayout.class);
      target.tvProgrammeUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_programme_update_time, "field 'tvProgrammeUpdateTime'", TextView.class);
      target.rlyt_selector_floors = finder.findRequiredViewAsType(source, R.id.rlyt_selector_floors, "field 'rlyt_selector_floors'", RelativeLayout.class);
      target.csp_selector_floors = finder.findRequiredViewAsType(source, R.id.csp_selector_floors, "field 'csp_selector_floors'", SpinnerLayout.class);
      target.subject = finder.findRequiredViewAsType(source, R.id.rb_subject, "field 'subject'", RadioButton.class);
      target.twice = finder.findRequiredViewAsType(source, R.id.rb_twice, "field 'twice'", RadioButton.class);
      target.decorate = finder.findRequiredViewAsType(source, R.id.rb_decorate, "field 'decorate'", RadioButton.class);
      target.basis = finder.findRequiredViewAsType(source, R.id.rb_basis, "field 'basis'", RadioButton.class);
      target.rlytSubject = finder.findRequiredViewAsType(source, R.id.rlyt_subject, "field 'rlytSubject'", RelativeLayout.class);
      target.rlytTwice = finder.findRequiredViewAsType(source, R.id.rlyt_twice, "field 'rlytTwice'", RelativeLayout.class);
      target.rlytDecorate = finder.findRequiredViewAsType(source, R.id.rlyt_decorate, "field 'rlytDecorate'", RelativeLayout.class);
      target.rlytBasis = finder.findRequiredViewAsType(source, R.id.rlyt_basis, "field 'rlytBasis'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binder, so a repeat call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.programmeUpdateTime = null;
      target.tvProgrammeUpdateTime = null;
      target.rlyt_selector_floors = null;
      target.csp_selector_floors = null;
      target.subject = null;
      target.twice = null;
      target.decorate = null;
      target.basis = null;
      target.rlytSubject = null;
      target.rlytTwice = null;
      target.rlytDecorate = null;
      target.rlytBasis = null;

      // Dropping the target reference is what makes a repeat unbind detectable by the check above.
      this.target = null;
    }
  }
}
