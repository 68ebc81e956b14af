/*
 * Butter Knife binder for VoteDismissActivity. The InnerUnbinder constructor finds the ten
 * annotated views in source and assigns them to the activity's fields, casting each to the
 * declared type: ImageView, TextView, Button or LinearLayout. unbind clears the same fields so the
 * activity no longer holds its views after unbinding. The activity's listener and result code read
 * these fields, so bind must finish before they run.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class VoteDismissActivity$$ViewBinder<T extends VoteDismissActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens entirely in the constructor of the returned Unbinder; the caller keeps that
    // object to undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VoteDismissActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view has another
      // type; the quoted field name goes into that error message.
      target.iv_dissolution = finder.findRequiredViewAsType(source, R.id.iv_dissolution, "field 'iv_dissolution'", ImageView.class);
      target.tv_group_name = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
      target.tv_dissolution_reason = finder.findRequiredViewAsType(source, R.id.tv_dissolution_reason, "field 'tv_dissolution_reason'", TextView.class);
      target.tv_total_people = finder.findRequiredViewAsType(source, R.id.tv_total_people, "field 'tv_total_people'", TextView.class);
      target.tv_agree_people = finder.findRequiredViewAsType(source, R.id.tv_agree_people, "field 'tv_agree_people'", TextView.class);
      target.tv_against_people = finder.findRequiredViewAsType(source, R.id.tv_against_people, "field 'tv_against_people'", TextView.class);
      // The two vote buttons are bound as Button, so the layout must declare Button or a subclass
      // for these ids.
      target.btn_agree = finder.findRequiredViewAsType(source, R.id.btn_agree, "field 'btn_agree'", Button.class);
      target.btn_against = finder.findRequiredViewAsType(source, R.id.btn_against, "field 'btn_against'", Button.class);
      target.im_pic = finder.findRequiredViewAsType(source, R.id.im_pic, "field 'im_pic'", ImageView.class);
      // linear_agree is the container that the activity shows or hides to offer voting.
      target.linear_agree = finder.findRequiredViewAsType(source, R.id.linear_agree, "field 'linear_agree'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_dissolution = null;
      target.tv_group_name = null;
      target.tv_dissolution_reason = null;
      target.tv_total_people = null;
      target.tv_agree_people = null;
      target.tv_against_people = null;
      target.btn_agree = null;
      target.btn_against = null;
      target.im_pic = null;
      target.linear_agree = null;

      // Releasing the target lets the activity be collected even if this Unbinder outlives it.
      this.target = null;
    }
  }
}
