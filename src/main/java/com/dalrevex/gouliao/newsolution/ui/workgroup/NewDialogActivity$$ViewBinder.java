/*
 * Butter Knife binder for NewDialogActivity. bind creates an InnerUnbinder, whose constructor
 * looks up three text views and three buttons in the source and stores them in the activity's
 * fields. unbind sets all six fields back to null, and it can run only once.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class NewDialogActivity$$ViewBinder<T extends NewDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewDialogActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent from the layout or has another type, so
      // activity_new_dialog must contain all six views.
      target.tv_text = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
      target.btn_week = finder.findRequiredViewAsType(source, R.id.btn_week, "field 'btn_week'", Button.class);
      target.tv_text_a = finder.findRequiredViewAsType(source, R.id.tv_text_a, "field 'tv_text_a'", TextView.class);
      target.btn_week_a = finder.findRequiredViewAsType(source, R.id.btn_week_a, "field 'btn_week_a'", Button.class);
      target.tv_text_b = finder.findRequiredViewAsType(source, R.id.tv_text_b, "field 'tv_text_b'", TextView.class);
      target.btn_week_b = finder.findRequiredViewAsType(source, R.id.btn_week_b, "field 'btn_week_b'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, which makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_text = null;
      target.btn_week = null;
      target.tv_text_a = null;
      target.btn_week_a = null;
      target.tv_text_b = null;
      target.btn_week_b = null;

      // Dropping the reference lets the activity be freed even if the unbinder is still held.
      this.target = null;
    }
  }
}
