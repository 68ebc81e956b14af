/*
 * Binds the four project-type TextViews of a ProjectTypeActivity and later clears them. bind
 * creates an InnerUnbinder, whose constructor looks up each view by its layout id and stores it on
 * the activity. Its unbind method nulls those same fields and drops the reference it holds to the
 * activity.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrevex.gouliao.R;

public class ProjectTypeActivity$$ViewBinder<T extends ProjectTypeActivity> implements ViewBinder<T>{
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectTypeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the id is missing or the view is not a TextView, so the
      // activity never sees a partly bound set of fields.
      target.tv_construct = finder.findRequiredViewAsType(source, R.id.tv_construct, "field 'tv_construct'", TextView.class);
      target.tv_labour = finder.findRequiredViewAsType(source, R.id.tv_labour, "field 'tv_labour'", TextView.class);
      target.tv_developers = finder.findRequiredViewAsType(source, R.id.tv_developers, "field 'tv_developers'", TextView.class);
      target.tv_supervisor = finder.findRequiredViewAsType(source, R.id.tv_supervisor, "field 'tv_supervisor'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can clear its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_construct = null;
      target.tv_labour = null;
      target.tv_developers = null;
      target.tv_supervisor = null;

      this.target = null;
    }
  }
}
